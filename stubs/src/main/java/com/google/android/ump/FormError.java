package com.google.android.ump;

/** Stand-in for the User Messaging Platform's FormError (never produced: no form is shown). */
public class FormError {
}
