/*
 * Base of a game's settings (GameSettings). No member is called on it.
 */
package com.evnovo.gc.settings;

public abstract class BaseSettings {
}
