/*
 * Declares a final class in the util package with no members.
 */
package com.teltario.jbp.util;

public final class Util {
}
