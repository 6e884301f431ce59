/*
 * Declares what a decor toolbar offers its host: its view and context, title, icon and logo, menu
 * and presenter wiring, visibility and its animator, navigation mode, display options and overflow
 * menu control. It holds no state or logic; each implementing class decides how these calls
 * behave.
 */
package com.zenvibex.fartringtones;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.view.ViewPropertyAnimatorCompat;

public interface DecorToolbar {
    ViewGroup getViewGroup();

    Context getContext();

    boolean hasExpandedActionView();

    void collapseActionView();

    void setWindowCallback(Window.Callback cb);

    void setWindowTitle(CharSequence title);

    CharSequence getTitle();

    void setIcon(int resId);

    void setIcon(Drawable d);

    boolean hasIcon();

    void setLogo(int resId);

    boolean hasLogo();

    void setCollapsible(boolean collapsible);

    void setMenuPrepared();

    void setMenu(Menu menu, MenuPresenter.Callback cb);

    void setMenuPresenter(MenuPresenterView observer);

    void setVisibility(int visibility);

    int getDisplayOptions();

    int getNavigationMode();

    void dismissPopupMenus();

    ViewPropertyAnimatorCompat setupAnimatorToVisibility(int visibility, long duration);

    void setNavigationMode(int mode);

    void setHomeButtonEnabled(boolean enable);

    boolean hasSplitActionBar();

    boolean isOverflowMenuShowing();

    boolean isOverflowMenuShowPending();

    void showOverflowMenu();

    void hideOverflowMenu();
}
