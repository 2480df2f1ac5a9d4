// Stand-in for an obfuscated Google Play services class, used only as a type.
package com.google.android.gms.internal;

/**
 * Element type of the experiment collections passed to HitSender and HitListener.
 */
public class fd {
}
