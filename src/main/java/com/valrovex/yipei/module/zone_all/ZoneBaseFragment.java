/*
 * Adds no members of its own to BaseXFragment; ZoneComFragment extends it.
 */
package com.valrovex.yipei.module.zone_all;

import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;

public abstract class ZoneBaseFragment extends BaseXFragment {
}
