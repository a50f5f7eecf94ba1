// Stand-in for com.google.android.ump.FormError of the Google User Messaging Platform SDK (not
// served on Maven Central).
package com.google.android.ump

/**
 * Lacks the SDK's ErrorCode constants.
 */
class FormError(val errorCode: Int, val message: String)
