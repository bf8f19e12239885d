package tooltip;

import app.tooltip.TooltipOverlayConfig;

/** Tooltip spotlight animation: fades the spotlight overlay out, as app.tooltip's exit animation does. */
public class TooltipDismissListener extends TooltipOverlayConfig {
}
