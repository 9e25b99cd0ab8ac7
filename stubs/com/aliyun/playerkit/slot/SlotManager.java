/* Stand-in for the Aliyun player SDK (AliPlayer + AliPlayerKit, a decoder and renderer that can't be had): see AliPlayerController. */
package com.aliyun.playerkit.slot;

import java.util.EnumSet;
import java.util.Set;

/** Which of the kit's own overlays are hidden (this stand-in draws none of them). */
public class SlotManager {
    private final Set<SlotType> hidden = EnumSet.noneOf(SlotType.class);

    public void hide(SlotType type) {
        hidden.add(type);
    }

    public boolean isHidden(SlotType type) {
        return hidden.contains(type);
    }
}
