/*
 * Checked exception with an optional message that callers must declare or catch.
 */
package skin.box.skineditor.model;

public class ValidateSkinCounterError extends Exception
{
	public ValidateSkinCounterError()
	{

	}

	public ValidateSkinCounterError(String message)
	{
		super(message);
	}

}
