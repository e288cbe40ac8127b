/*
 * Read-only snapshot of a skin request's state: a loading flag, an error flag with its message,
 * and the loaded GetSkin. Values are set through the chained Builder setters and copied once by
 * the constructor; anything not set stays false or null.
 */
package skin.box.skineditor.model;

import skin.box.API.Response.GetSkin;

public class SkinStatus
{
	private boolean isLoading;
	private boolean isError;
	private String errorMessage;
	private GetSkin skin;
	
	/**
	 * Reads the builder's fields once, so later changes to the builder do not affect this status.
	 */
	public SkinStatus(Builder builder)
	{
		this.isLoading = builder.isLoading;
		this.isError = builder.isError;
		this.errorMessage = builder.errorMessage;
		this.skin = builder.skin;
	}

	public boolean isLoading()
	{
		return isLoading;
	}

	public boolean isError()
	{
		return isError;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}
	
	public GetSkin getSkin()
	{
		return skin;
	}

	public static class Builder
	{
		private boolean isLoading;
		private boolean isError;
		private String errorMessage;
		private GetSkin skin;
		
		public Builder setLoading(boolean loading)
		{
			isLoading = loading;
			return this;
		}

		public Builder setError(boolean error)
		{
			this.isError = error;
			return this;
		}

		public Builder setErrorMessage(String errorMessage)
		{
			this.errorMessage = errorMessage;
			return this;
		}

		public Builder setSkin(GetSkin skin)
		{
			this.skin = skin;
			return this;
		}
		
		public SkinStatus build()
		{
			return new SkinStatus(this);
		}
	}
}
