/*
 * Identifies the contact channel a QR code is loaded for.
 */
package app.contact.ui;

public enum ContactPlatform {
  TELEGRAM, TWITTER;
}
