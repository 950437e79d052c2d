// Stand-in for com.weigan.loopview.OnItemSelectedListener (LoopView library, not served by the
// registry). Own code: told the index a LoopView settles on after the user turns it.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
