/*
 * Opens readers for one file with a caller-set option string. Each call to open builds a new
 * FileDataReader from the current file and option while holding this object's lock.
 */
package app.io;

import java.io.File;
import java.io.IOException;

import reader.DataReader;
import reader.FileDataReader;

public class FileDataSource implements DataSource
{
	public final File file;
	/**
	 * Public and mutable. open reads whatever value it holds at the time of the call.
	 */
	public String option;
	
	public FileDataSource(File mFile, String option)
	{
		this.file = mFile;
		this.option = option;
	}
	
	
	@Override
	public DataReader open()
			throws IOException
	{
		synchronized (this)
		{
			return new FileDataReader(this.file, this.option);
		}
	}
}
