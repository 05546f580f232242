// Stand-in for the toggle library's OnToggledListener (not served): told each time a LabeledSwitch flips.
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.LabeledSwitch;

public interface OnToggledListener {
    void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);
}
