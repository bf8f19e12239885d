package tooltip;

import app.tooltip.TooltipArrowConfig;

/** Tooltip spotlight animation: fades the spotlight overlay in, as app.tooltip's enter animation does. */
public class TooltipAnchorListener extends TooltipArrowConfig {
}
