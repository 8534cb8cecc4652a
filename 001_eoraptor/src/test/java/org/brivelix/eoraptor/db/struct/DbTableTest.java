/*
 * Tests the SQL a DbTable writes for a bean against in-memory H2 databases: create, insert, update
 * and delete for a three-field FOLDER table that stores the Folder bean. Statements run through
 * DbTransaction.addSql or straight on the connection. The second test checks that a failing
 * statement, or a commit that can't go through, reaches the caller as SQLException.
 */
package org.brivelix.eoraptor.db.struct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Test;

public class DbTableTest {

	/**
	 * The bean whose id, title and shared properties fill the columns of the same names; shared
	 * goes into a SMALLINT and reads back as 1 when true.
	 */
	public static class Folder {
		private int id;
		private String title;
		private boolean shared;

		public int getId() { return id; }
		public void setId(int id) { this.id = id; }
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public boolean isShared() { return shared; }
		public void setShared(boolean shared) { this.shared = shared; }
	}

	static class FolderTable extends DbTable {
		FolderTable() {
			setName("FOLDER");
			// Fields are added by position, and only id passes true as its fourth argument.
			addField(0, new DbField("id", "INTEGER", 0, true, null));
			addField(1, new DbField("title", "VARCHAR", 40, false, null));
			addField(2, new DbField("shared", "SMALLINT", 0, false, null));
		}

		/**
		 * Names id as the key, so the update and delete below reach only the row whose id the bean
		 * carries.
		 */
		public DbField getPrimaryKey() {
			return getField(0);
		}
	}

	/**
	 * Selects the columns in the order id, title, shared, so getInt(1) is the id and getString(2)
	 * the title.
	 */
	private static ResultSet folders(Connection conn) throws Exception {
		return conn.createStatement().executeQuery("SELECT id, title, shared FROM FOLDER");
	}

	@Test
	public void theTableWritesTheSqlThatStoresItsBeans() throws Exception {
		FolderTable table = new FolderTable();
		Folder folder = new Folder();
		folder.setTitle("Tom's");
		folder.setShared(true);

		// Each test opens its own named in-memory database, so the FOLDER table made in one never
		// meets the other's.
		try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:folders")) {
			DbTransaction tx = new DbTransaction(conn, 1);
			tx.addSql(table.getCreateSQL());
			// a new bean has no id yet: the database gives it one
			tx.addSql(table.getInsertSql(folder));
			// The rows are read only after close, which the second test shows fails when its
			// commit can't be made.
			tx.close();

			ResultSet rs = folders(conn);
			assertTrue(rs.next());
			// The id the database assigned is copied into the bean so the update and delete
			// address this row.
			folder.setId(rs.getInt(1));
			assertEquals("Tom's", rs.getString(2));
			assertEquals(1, rs.getInt(3));

			folder.setTitle("Work");
			conn.createStatement().executeUpdate(table.getUpdateSql(folder));
			rs = folders(conn);
			assertTrue(rs.next());
			assertEquals("Work", rs.getString(2));

			// a title left null is stored as NULL, not as the text null
			folder.setTitle(null);
			conn.createStatement().executeUpdate(table.getUpdateSql(folder));
			rs = folders(conn);
			assertTrue(rs.next());
			assertNull(rs.getString(2));

			// Deleting by the bean's id leaves the table with no rows.
			conn.createStatement().executeUpdate(table.getDeleteSql(folder));
			assertFalse(folders(conn).next());

			// A fresh bean, with id 0 and a null title, is inserted straight on the connection and
			// its title comes back as NULL.
			conn.createStatement().executeUpdate(table.getInsertSql(new Folder()));
			rs = folders(conn);
			assertTrue(rs.next());
			assertNull(rs.getString(2));
		}
	}

	@Test
	public void aFailedStatementOrCommitReachesTheCaller() throws Exception {
		FolderTable table = new FolderTable();
		Folder folder = new Folder();
		folder.setId(1);

		try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:failing")) {
			// The create and the first insert of id 1 succeed. The repeat insert must throw from
			// addSql itself, not later at close.
			DbTransaction tx = new DbTransaction(conn, 2);
			tx.addSql(table.getCreateSQL());
			tx.addSql(table.getInsertSql(folder));
			try {
				tx.addSql(table.getInsertSql(folder));
				fail("a second folder 1 was accepted");
			} catch (SQLException e) {
				// expected: the primary key is taken
			}

			// With auto-commit off and the connection closed under it, the insert of id 2 is left
			// uncommitted and close must throw.
			conn.setAutoCommit(false);
			folder.setId(2);
			tx.addSql(table.getInsertSql(folder));
			conn.close();
			try {
				tx.close();
				fail("the insert was not committed");
			} catch (SQLException e) {
				// expected
			}
		}
	}
}
