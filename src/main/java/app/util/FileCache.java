package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache
{
	private File directory;

	/**
	 * Constructor - get the root directory for storing cache files
	 * @param context Context
	 */
	public FileCache(Context context)
	{
		// Find the directory to save cached images
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			directory = new File(Environment.getExternalStorageDirectory(),
					"TTImages_cache");
		}
		else
		{
			directory = context.getCacheDir();
		}
		if (!directory.exists())
		{
			directory.mkdirs();
		}
	}

	/**
	 * To clear cache from root directory
	 */
	public void clearCache()
	{
		// List all files in the root directory
		File[] files = directory.listFiles();

		if (files == null)
		{
			return;
		}

		// Delete all cached files
		for (File f : files)
		{
			f.delete();
		}
	}
}
