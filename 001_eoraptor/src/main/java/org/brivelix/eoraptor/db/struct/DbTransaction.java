/*
 * Runs SQL updates through one statement on a connection the caller supplies and keeps open,
 * counting updates since the last commit. Callers send statements with addSql, may commit at any
 * time, and finish with close, which commits, closes the statement and then rolls back.
 */
package org.brivelix.eoraptor.db.struct;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.brivelix.eoraptor.log.Log;

public class DbTransaction {

    private Log log = Log.getLog(DbTransaction.class);
    
    /**
     * Pending update count that triggers an automatic commit inside addSql.
     */
    public static final int MAX_SQL = 50;
    
    private Connection conn;
    
    private Statement stmt;
    
    private int sqlCount;
    
    private int id;
    
    public DbTransaction(Connection conn, int id) {
        super();
        this.id = id;
        this.conn = null;
        try {
            log.debug(id + " starting transaction");
            this.conn = conn;
            this.stmt = conn.createStatement();
		} catch (SQLException e) {
            log.error(id + " SQLException", e);
		}
        sqlCount = 0;
    }

    /**
     * Null or blank SQL is skipped but the count is still checked, so the fiftieth update commits
     * and resets the count to zero.
     */
    public void addSql(String sql) throws SQLException {
    	try {
	    	if (sql != null && sql.trim().length() > 0) {
	        	stmt.executeUpdate(sql);
	        	sqlCount++;
	    	}
	    	if (sqlCount >= MAX_SQL) {
	    		commit();
	    	}
    	} catch (OutOfMemoryError e) {
    		e.printStackTrace();
    		System.exit(1);
    	} catch (SQLException e) {
    		e.printStackTrace();
    		throw e;
    	}
    }

    /**
     * The count resets only after a successful commit, so a failed commit leaves it unchanged.
     */
    public void commit() throws SQLException {
    	try {
	        conn.commit();
	        sqlCount = 0;
	        log.debug(id + " commit transaction");
		} catch (SQLException e) {
            log.error(id + " SQLException", e);
            throw e;
		}
    }
    
    /**
     * The rollback in finally runs even after a successful commit, where it finds no pending work.
     */
    public void close() throws SQLException {
    	try {
	        commit();
	    	stmt.close();
	    	log.debug(id + " finish transaction");
		} catch (SQLException e) {
            log.error(id + " SQLException", e);
            throw e;
		} finally {
            if (conn != null) {
        		try {
        			conn.rollback();
        		} catch (SQLException e) {
                    log.error(id + " SQLException", e);
        		}
            }
		}
    }
    
    public int getSqlCount() {
        return sqlCount;
    }

    
    public void setSqlCount(int sqlCount) {
        this.sqlCount = sqlCount;
    }
    
    
}
