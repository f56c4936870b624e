/*
 * Abstract base binding holding an image view and three text views for the settings layout, stored
 * in final fields after ViewDataBinding is built with no observable fields; subclasses choose
 * which mapped views fill each field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SettingsBaseBinding extends androidx.databinding.ViewDataBinding {

    public SettingsBaseBinding(Object bc, View root, ImageView settingsImage, TextView settingsTextUserMenu,
                               TextView settingsTextContact, TextView settingsTextExit) {
        super(bc, root, 0);
        this.settingsImage = settingsImage;
        this.settingsTextUserMenu = settingsTextUserMenu;
        this.settingsTextContact = settingsTextContact;
        this.settingsTextExit = settingsTextExit;
    }

    public final ImageView settingsImage;
    public final TextView settingsTextUserMenu;
    public final TextView settingsTextContact;
    public final TextView settingsTextExit;

}
