/*
 * Loads a 64x64 or 64x32 PNG skin from a file into an editable ARGB bitmap, widening 64x32 images
 * to 64x64 by mirroring the right arm and leg areas into the empty lower half. pngRead must
 * succeed before anything else here is useful: it sets pngBitmap and creates the undo and redo
 * lists, which stay null after a failure. Callers push snapshots with undoAddStep, and
 * undoAndGetLast and redoAndGetLast move the top entry between the two lists. pngWrite saves
 * pngBitmap over the source file, and pngExport writes it as custom.png under a fixed subfolder of
 * up to two storage roots.
 */
package skin.box.skineditor.controllers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SkPngReader
{
	public File fFile;
	/**
	 * Fill value for the lower half of a widened 64x32 image; 0 is a fully transparent ARGB pixel.
	 */
	public int TransparentColor = 0;
	public SkPngReader(File mCharacterFile)
	{
		fFile = mCharacterFile;
	}
	public Bitmap pngBitmap = null;
	/**
	 * Undo stack with the newest state last; null until pngRead succeeds, so the add methods do
	 * nothing before then.
	 */
	private List<Bitmap> bitmaps = null;
	/**
	 * Redo stack, filled by undoAndGetLast and drained by redoAndGetLast.
	 */
	private List<Bitmap> redoBitmaps = null;
	/**
	 * Returns an empty string on success or an error text; every failure path leaves pngBitmap and
	 * both lists null.
	 */
	public String pngRead()
	{
		// Cleared first so a failed read never leaves the previous file's image or history behind.
		pngBitmap = null;
		bitmaps = null;
		redoBitmaps = null;
		try (FileInputStream fis = new FileInputStream(fFile))
		{
			Bitmap b = BitmapFactory.decodeStream(fis);
			b = Bitmap.createBitmap(b);
			b.setHasAlpha(true);
			pngBitmap = b.copy(Bitmap.Config.ARGB_8888, true);
			pngBitmap.setHasAlpha(true);
			int height = pngBitmap.getHeight();
			int width = pngBitmap.getWidth();
			// Accepts exactly 64x32 or 64x64; for example, 128x128 or 32x64 are rejected.
			if((height != 32 || width != 64) && !(height == 64 && width == 64))//Both height & width must be set to valid values
			{
				pngBitmap = null;
				return "not a valid image";
			}
			// Legacy 64x32 skin: extend to 64x64 and fill the left arm and left leg with mirrored copies of the right ones
			if(width == 64 && height == 32)
			{
				// Only supplies a 64x64 bitmap: its scaled content is overwritten below, first
				// with TransparentColor everywhere, then with the original 32 rows copied
				// unscaled.
				Bitmap newBitmap = Bitmap.createScaledBitmap(pngBitmap, 64, 64, false);
				int[] pixels = new int[64 * 64];
				int i;
				for (i = 0; i < 64*64 ; i++)
					pixels[i] = TransparentColor;
				newBitmap.setPixels(pixels, 0, 64, 0, 0, 64, 64);
				pixels = new int[64*32];
				pngBitmap.getPixels(pixels, 0, 64, 0, 0, 64, 32);
				newBitmap.setPixels(pixels, 0, 64, 0, 0, 64, 32);
				
				// Copies the 16x16 right arm area at (40,16) to the left arm area at (32,48) as a
				// base, which the loops then partly overwrite column by column in mirrored order.
				pixels = new int[16 * 16];
				newBitmap.getPixels(pixels, 0, 16, 40, 16, 16, 16);
				newBitmap.setPixels(pixels, 0, 16, 32, 48, 16, 16);
				// Each loop copies four one-pixel-wide columns and reverses their order; here
				// columns 48..51 of rows 16..19 land in columns 43..40 of rows 48..51.
				for (i = 0; i < 4; i++)
				{
					newBitmap.getPixels(pixels, 0, 1, 48 + i, 16, 1, 4);
					newBitmap.setPixels(pixels, 0, 1, 47 - (4 + i), 48, 1, 4);
				}
				// Rows 20..31 are mirrored in four-column strips: 40..43 to 43..40, 44..47 to
				// 39..36, 48..51 to 35..32 and 52..55 to 47..44.
				for (i = 0; i < 4; i++)
				{
					newBitmap.getPixels(pixels, 0, 1, 40 + i, 20, 1, 12);
					newBitmap.setPixels(pixels, 0, 1, 47 - (4 + i), 52, 1, 12);
				}
				for (i = 0; i < 4; i++)
				{
					newBitmap.getPixels(pixels, 0, 1, 44 + i, 20, 1, 12);
					newBitmap.setPixels(pixels, 0, 1, 39 - i, 52, 1, 12);
				}
				for (i = 0; i < 4; i++)
				{
					newBitmap.getPixels(pixels, 0, 1, 48 + i, 20, 1, 12);
					newBitmap.setPixels(pixels, 0, 1, 35 - i, 52, 1, 12);
				}
				for (i = 0; i < 4; i++)
				{
					newBitmap.getPixels(pixels, 0, 1, 52 + i, 20, 1, 12);
					newBitmap.setPixels(pixels, 0, 1, 51 - (4 + i), 52, 1, 12);
				}
				// Same scheme for the leg: the 16x16 area at (0,16) goes to (16,48), then rows
				// 20..31 are mirrored as 0..3 to 27..24, 4..7 to 23..20, 8..11 to 19..16 and
				// 12..15 to 31..28.
				pixels = new int[16 * 16];
				newBitmap.getPixels(pixels, 0, 16, 0, 16, 16, 16);
				newBitmap.setPixels(pixels, 0, 16, 16, 48, 16, 16);
				for (i = 0; i < 4; i++)
				{
					newBitmap.getPixels(pixels, 0, 1, i, 20, 1, 12);
					newBitmap.setPixels(pixels, 0, 1, 31 - (4 + i), 52, 1, 12);
				}
				for (i = 0; i < 4; i++)
				{
					newBitmap.getPixels(pixels, 0, 1, 4 + i, 20, 1, 12);
					newBitmap.setPixels(pixels, 0, 1, 31 - (8 + i), 52, 1, 12);
				}
				for (i = 0; i < 4; i++)
				{
					newBitmap.getPixels(pixels, 0, 1, 8 + i, 20, 1, 12);
					newBitmap.setPixels(pixels, 0, 1, 31 - (12 + i), 52, 1, 12);
				}
				for (i = 0; i < 4; i++)
				{
					newBitmap.getPixels(pixels, 0, 1, 12 + i, 20, 1, 12);
					newBitmap.setPixels(pixels, 0, 1, 31 - i, 52, 1, 12);
				}
				// Replaces the 64x32 image with a mutable ARGB copy of the widened one.
				pngBitmap = newBitmap.copy(Bitmap.Config.ARGB_8888, true);
			}
			// Fresh empty histories, so the undo list holds no state until undoAddStep is called.
			bitmaps = new ArrayList<Bitmap>();
			redoBitmaps = new ArrayList<Bitmap>();
			return "";
		}
		catch (Exception e)
		{
			pngBitmap = null;
			bitmaps = null;
			redoBitmaps = null;
			return "Error loading image. " + e;
		}
	}
	/**
	 * Pushes the result of Bitmap.createBitmap on inBitmap; ignored for null input or before a
	 * successful pngRead.
	 */
	public void undoAddStep(Bitmap inBitmap)
	{
		if(bitmaps != null && inBitmap != null)
		{
			bitmaps.add(Bitmap.createBitmap(inBitmap));
		}
	}
	public void redoAddStep(Bitmap inBitmap)
	{
		if(redoBitmaps != null && inBitmap != null)
		{
			redoBitmaps.add(Bitmap.createBitmap(inBitmap));
		}
	}
	/**
	 * The top of the undo stack is the current state. Move it to redo and return a bitmap of the
	 * new top, or null when only the first state is left (it stays).
	 */
	public Bitmap undoAndGetLast()
	{
		if(bitmaps == null)
			return null;
		if(bitmaps.size() <= 1)
			return null;
		Bitmap bitmap = bitmaps.get(bitmaps.size() - 1);
		// The state is pushed onto redo before it leaves the undo list, so redoAndGetLast can
		// restore it.
		redoAddStep(bitmap);
		bitmaps.remove(bitmap);
		if(bitmaps.size() == 0)
			return null;
		bitmap = bitmaps.get(bitmaps.size() - 1);
		return Bitmap.createBitmap(bitmap);
	}
	/**
	 * Moves the newest redo entry back onto the undo list and returns a bitmap of it as the new
	 * top; for example, undo [A,B] and redo [C] become undo [A,B,C] and redo [], returning C's
	 * image. Returns null when redo is empty or pngRead has not succeeded.
	 */
	public Bitmap redoAndGetLast()
	{
		if(redoBitmaps == null)
			return null;
		if(redoBitmaps.size() == 0)
			return null;
		Bitmap bitmap = redoBitmaps.get(redoBitmaps.size() - 1);
		redoBitmaps.remove(bitmap);
		undoAddStep(bitmap);
		if(bitmaps.size() == 0)
			return null;
		bitmap = bitmaps.get(bitmaps.size() - 1);
		return Bitmap.createBitmap(bitmap);
	}
	/**
	 * Needs a prior successful pngRead, because bitmaps is null before that.
	 */
	public int getUndoBufferSize()
	{
		return bitmaps.size();
	}
	/**
	 * Overwrites fFile with pngBitmap as PNG; returns an empty string on success, otherwise the
	 * exception message.
	 */
	public String pngWrite()
	{
		if(fFile == null || pngBitmap == null)
			return "No file to save";
		System.gc();
		try (FileOutputStream fos = new FileOutputStream(fFile))
		{
			// PNG is lossless, so the quality argument 100 does not change the output.
			pngBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			return "";
		}
		catch (Exception e)
		{
			return e.getMessage();
		}
	}
	ArrayList<String> exportingCharacterNames;
	/**
	 * Tries the primary external storage root, then the root named by the SECONDARY_STORAGE
	 * environment variable; succeeds if at least one custom.png was written.
	 */
	public String pngExport()
	{
		exportingCharacterNames = new ArrayList<String>();
		if(pngBitmap == null)
			return "No character to export";
		System.gc();
		
		try
		{
			exportPng(Environment.getExternalStorageDirectory().getAbsolutePath(), "/games/com.mojang/minecraftpe");
			// requireNonNull throws when the variable is unset; the catch below logs it, and a
			// write already made to the primary root still counts.
			exportPng(Objects.requireNonNull(System.getenv("SECONDARY_STORAGE")), "/games/com.mojang/minecraftpe");
		}
		catch (Exception e)
		{
			Log.e("PngHandler", "exception during export: " + e.getMessage());
		}
		if(exportingCharacterNames.size() == 0)
			return "Error exporting character";
		return "";
	}
	
	/**
	 * Writes pngBitmap as custom.png into exportRoot plus exportPath only if that directory
	 * exists, is a directory and is writable; it never creates directories. Returns true and
	 * records the file path on success.
	 */
	private boolean exportPng(String exportRoot, String exportPath)
	{
		// The literal text null is rejected too, since converting a null root to a string would
		// produce it.
		if(exportRoot.length() == 0 || exportRoot.equals("null"))
		{
			return false;
		}
		try
		{
			// strip off the secondary storage name
			if(exportRoot.contains(":"))
				exportRoot = exportRoot.substring(0, exportRoot.indexOf(':'));
			
			// Example: a root of /storage/a:/storage/b is cut to /storage/a before the path is
			// appended.
			String exportTo = exportRoot + exportPath;
			
			File outputDir = new File(exportTo);
			if(!outputDir.exists())
			{
				Log.i("PngHandler", "not exporting to dir (doesn't exist) " + exportTo);
				boolean ok = false;
				// Diagnostic walk only: trims one path segment at a time and logs whether each
				// parent exists, stopping at the first that does or when no slash remains past
				// index 0; /x/games/com.mojang/minecraftpe checks /x/games/com.mojang, then
				// /x/games, then /x.
				do
				{
					int slashIndex = exportTo.lastIndexOf("/");
					if(slashIndex > 0)
					{
						exportTo = exportTo.substring(0, slashIndex);
						outputDir = new File(exportTo);
						ok = outputDir.exists();
						Log.i(
								"PngHandler",
								" --- " + (ok ? "exists" : "does not exist") + " : "
										+ exportTo);
					}
					else
					{
						break;
					}
				}
				while(!ok);
				// Export is skipped whatever the walk found.
				return false;
			}
			if(!outputDir.isDirectory())
			{
				Log.i("PngHandler", "not exporting to dir (not a directory) " + exportTo);
				return false;
			}
			if(!outputDir.canWrite())
			{
				Log.i("PngHandler", "not exporting to dir (can't write) " + exportTo);
				return false;
			}
			File outputFile = new File(exportTo, "custom.png");
			try (FileOutputStream fos = new FileOutputStream(outputFile))
			{
				pngBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
			}
			Log.i("PngHandler", "export succeeded to " + outputFile);
			// pngExport counts these entries to decide success.
			exportingCharacterNames.add(outputFile + "");
			return true;
		}
		catch (Exception e)
		{
			Log.e("PngHandler", "exception (" + e.getMessage() + ") while attempting to export to " + exportRoot);
		}
		return false;
	}
}
