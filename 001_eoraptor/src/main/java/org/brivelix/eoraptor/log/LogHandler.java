package org.brivelix.eoraptor.log;

public abstract class LogHandler implements Loggable {
	protected LogFormatter formatter;
	protected LogLevel level;
	protected String name;

	/**
	 * The level defaults to ALL, while name and formatter stay null until set.
	 */
	public LogHandler() {
		this(LogLevel.ALL);
	}

	public LogHandler(LogLevel level) {
		this.level = level;
	}

	public abstract void init();

	public abstract void close();

	public abstract void flush();

	/**
	 * Publish a LogRecord.
	 */
	public abstract void publish(LogRecord record);

	public LogFormatter getFormatter() {
		return formatter;
	}

	public void setFormatter(LogFormatter formatter) {
		this.formatter = formatter;
	}

	public LogLevel getLevel() {
		return level;
	}

	public void setLevel(LogLevel level) {
		this.level = level;
	}

	/**
	 * A record passes when its id is at least this handler's: at WARN (500), INFO (600) passes and
	 * DEBUG (400) does not. At ALL every record passes, at OFF none.
	 */
	public boolean isLoggable(LogLevel level) {
		return this.level == LogLevel.ALL || (this.level != LogLevel.OFF && this.level.getId() <= level.getId());
	}

	public String getName() {
		return name;
	}

	public void setName(String handlerName) {
		this.name = handlerName;
	}
}
