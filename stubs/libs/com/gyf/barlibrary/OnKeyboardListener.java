// Stand-in for ImmersionBar 2.x's keyboard listener (com.gyf.barlibrary).
package com.gyf.barlibrary;

public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
