package drawers;

import ne.QrWriter;

/** Square modules, spacing pixels apart. */
public class ModuleDrawer extends QrWriter {
    public ModuleDrawer(int moduleSize, int spacing) {
        super(moduleSize, spacing);
    }
}
