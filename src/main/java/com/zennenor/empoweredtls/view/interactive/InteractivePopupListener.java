/*
 * Receives popup outcomes: a close after a message is acknowledged, or an answer once the server
 * accepts it.
 */
package com.zennenor.empoweredtls.view.interactive;

import com.zennenor.empoweredtls.model.ModelAuthoringInteractiveVideoPopup;

public interface InteractivePopupListener {
    void onPopupClosed(ModelAuthoringInteractiveVideoPopup modelPopup);

    void onPopupAnswered(ModelAuthoringInteractiveVideoPopup modelPopup);
}
