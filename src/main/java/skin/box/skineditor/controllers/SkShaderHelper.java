/*
 * Wraps OpenGL ES 2.0 shader compiling and program linking, returning 0 instead of a handle
 * whenever creation, compiling or linking fails. Handles from compileShader for a vertex and a
 * fragment shader feed createAndLinkProgram; both calls need a current GL context on the calling
 * thread.
 */
package skin.box.skineditor.controllers;

import android.opengl.GLES20;

public class SkShaderHelper
{
	public static int compileShader(final int shaderType, final String shaderSource)
	{
		int shaderHandle = GLES20.glCreateShader(shaderType);
		
		if (shaderHandle != 0)
		{
			
			GLES20.glShaderSource(shaderHandle, shaderSource);
			
			GLES20.glCompileShader(shaderHandle);
			
			final int[] compileStatus = new int[1];
			GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
			
			// The failed shader is deleted so its handle does not leak; the compile log is not
			// read.
			if (compileStatus[0] == 0)
			{
				GLES20.glDeleteShader(shaderHandle);
				shaderHandle = 0;
			}
		}
		
		return shaderHandle;
	}

	public static int createAndLinkProgram(int vertexShaderHandle, int fragmentShaderHandle, String[] attributes)
	{
		int programHandle = GLES20.glCreateProgram();
		
		if (programHandle != 0)
		{
			GLES20.glAttachShader(programHandle, vertexShaderHandle);
			
			GLES20.glAttachShader(programHandle, fragmentShaderHandle);
			
			
			// Attribute i is bound to location i, and this must come before glLinkProgram, since
			// bindings take effect only at link time.
			if (attributes != null)
			{
				final int size = attributes.length;
				for (int i = 0; i < size; i++)
				{
					GLES20.glBindAttribLocation(programHandle, i, attributes[i]);						
				}						
			}
						
			GLES20.glLinkProgram(programHandle);
			
			final int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);
			
			if (linkStatus[0] == 0)
			{				
				GLES20.glDeleteProgram(programHandle);
				programHandle = 0;
			}
		}
		
		return programHandle;
	}
}
