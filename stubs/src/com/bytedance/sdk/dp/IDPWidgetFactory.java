/*
 * Stand-in for the Pangle content SDK (an outside SDK that no registry here serves): the members this
 * module calls. The widget gives a plain Fragment and keeps its params, so that a test can play the
 * SDK's part.
 */
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);
}
