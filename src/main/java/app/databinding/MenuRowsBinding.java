package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

/**
 * View binding that groups five nested row bindings with a title and a subtitle. Each row's views
 * are reached through its own binding object. getRoot returns the LinearLayoutCompat.
 */
public final class MenuRowsBinding implements ViewBinding {
    @NonNull
    public final ActionRowBinding actionRow;
    @NonNull
    public final FooterRowBinding footerRow;
    @NonNull
    public final InfoRowBinding infoRow;
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final SettingRowBinding settingRow;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final ToggleRowBinding toggleRow;
    @NonNull
    public final AppCompatTextView titleView;

    public MenuRowsBinding(@NonNull LinearLayoutCompat rootView, @NonNull ActionRowBinding actionRow, @NonNull SettingRowBinding settingRow, @NonNull ToggleRowBinding toggleRow, @NonNull InfoRowBinding infoRow, @NonNull FooterRowBinding footerRow, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView) {
        this.rootView = rootView;
        this.actionRow = actionRow;
        this.settingRow = settingRow;
        this.toggleRow = toggleRow;
        this.infoRow = infoRow;
        this.footerRow = footerRow;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
