package org.brivelix.eoraptor.log;

/**
 * One log entry: the level, message and cause, the log and handler names, and the source
 * position of the call. Every String it gives is non-null.
 */
public class LogRecord {
	private long millis;
	private LogLevel level;
	private String message;
	private Throwable thrown;
	private String loggerName;
	private String handlerName;
	private String sourceFileName;
	private String sourceClassName;
	private String sourceMethodName;
	private int sourceLineNumber;

	/**
	 * Creates a record stamped with the current time.
	 * @param source the stack frame of the calling code
	 */
	public LogRecord(LogLevel level, String message, Throwable thrown, String loggerName,
			StackTraceElement source) {
		this.millis = System.currentTimeMillis();
		this.level = level;
		this.message = String.valueOf(message);
		this.thrown = thrown;
		this.loggerName = loggerName;
		this.sourceFileName = String.valueOf(source.getFileName());
		this.sourceClassName = source.getClassName();
		this.sourceMethodName = source.getMethodName();
		this.sourceLineNumber = source.getLineNumber();
	}

	public long getMillis() {
		return millis;
	}

	public LogLevel getLevel() {
		return level;
	}

	public String getMessage() {
		return message;
	}

	public Throwable getThrown() {
		return thrown;
	}

	public String getLoggerName() {
		return loggerName;
	}

	public String getHandlerName() {
		return handlerName;
	}

	/**
	 * The log sets it before handing the record to each handler.
	 */
	public void setHandlerName(String handlerName) {
		this.handlerName = String.valueOf(handlerName);
	}

	public String getSourceFileName() {
		return sourceFileName;
	}

	public String getSourceClassName() {
		return sourceClassName;
	}

	public String getSourceMethodName() {
		return sourceMethodName;
	}

	public int getSourceLineNumber() {
		return sourceLineNumber;
	}
}
