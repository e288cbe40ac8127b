/*
 * Reads a raw Android resource as text, line by line, into one string in which every line, the
 * last included, ends with a newline.
 */
package skin.box.skineditor.controllers;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SkRawResourceReader
{
	public static String readTextFileFromRawResource(Context context,
			int resourceId)
	{
		final InputStream inputStream = context.getResources().openRawResource(resourceId);
		final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
		
		String nextLine;
		final StringBuilder body = new StringBuilder();
		
		// Closing the buffered reader also closes the wrapped reader and resource stream; a read
		// error returns null rather than partial text.
		try (bufferedReader)
		{
			while ((nextLine = bufferedReader.readLine()) != null)
			{
				body.append(nextLine);
				body.append('\n');
			}
		}
		catch (IOException e)
		{
			return null;
		}
		
		return body.toString();
	}
}
