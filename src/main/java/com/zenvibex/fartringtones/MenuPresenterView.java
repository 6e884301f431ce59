package com.zenvibex.fartringtones;

/**
 * Observer type that DecorToolbar.setMenuPresenter takes.
 */
public interface MenuPresenterView {
}
