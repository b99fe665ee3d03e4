/*
 * Holds the per-game toggles with their starting values: auto-quin and pre-moves off, both sounds
 * and the plain background on. It also holds the string key for each toggle, and each subclass
 * decides how apply pushes these flags onto a HoldemViewController.
 */
package com.evnovo.hc.settings;

import com.evnovo.gc.settings.BaseSettings;
import com.evnovo.hc.controller.HoldemViewController;

public abstract class GameSettings extends BaseSettings {
    public boolean autoQuinEnabled = false;
    public boolean gpSoundEnabled = true;
    public boolean pmSoundEnabled = true;
    public boolean plainBgEnabled = true;
    public boolean preMovesEnabled = false;
    public abstract void apply(HoldemViewController hdViewController);
    
    /**
     * These keys are static but not final, so any code can reassign them, and the change is seen
     * by every subclass at once.
     */
    public static String autoQuinKey = "KEY_AUTOQUIN";
    public static String preMovesKey = "KEY_PREMOVES";
    public static String gpSoundKey = "KEY_GP_SND";
    public static String pmSoundKey = "KEY_PM_SND";
    public static String plainBgKey = "KEY_PLAIN_BG";
}
