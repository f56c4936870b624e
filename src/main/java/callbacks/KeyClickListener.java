package callbacks;

import android.widget.TextView;

import app.databinding.SearchBaseBinding;
import app.keyboard.KeyDescriptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What a key of the search screen's on-screen keyboard does to the search text: backspace (code
 * -10) takes the last character off, every other key adds its character.
 */
public final class KeyClickListener implements Function1<Object, Unit> {
    public final int id;
    public final SearchBaseBinding binding;

    public KeyClickListener(int id, SearchBaseBinding binding) {
        this.id = id;
        this.binding = binding;
    }

    @Override
    public Unit invoke(Object key) {
        TextView searchText = binding.searchText;
        CharSequence text = searchText.getText();
        KeyDescriptor descriptor = (KeyDescriptor) key;
        if (descriptor.code == -10) {
            if (text.length() > 0) {
                searchText.setText(text.subSequence(0, text.length() - 1));
            }
        } else {
            searchText.setText(text.toString() + descriptor.getCharacter());
        }
        return Unit.INSTANCE;
    }
}
