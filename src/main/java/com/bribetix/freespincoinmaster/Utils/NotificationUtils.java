/*
 * Declares an empty class; it holds no fields or methods.
 */
package com.bribetix.freespincoinmaster.Utils;

public class NotificationUtils
{
}
