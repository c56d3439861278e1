/*
 * Callback a fleet member screen receives after a member is deleted.
 */
package com.ellafen.locomotive.ui.fleet.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface FleetMemberView extends MvpView {
    void onDeleteMemberEvent();
}
