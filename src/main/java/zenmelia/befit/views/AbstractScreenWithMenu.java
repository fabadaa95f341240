package zenmelia.befit.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * PopupMenu is only touched after canPopup() confirms API 11 or later, so the lint API check is
 * silenced for the whole class.
 */
@SuppressLint("NewApi")
public abstract class AbstractScreenWithMenu extends FragmentActivity {

    /**
     * Holds the inflated menu on both paths. Before API 11 it is replaced by the system options
     * menu once onCreateOptionsMenu runs.
     */
    private Menu mActualMenu;
    /**
     * Stays 0 until setupOverflowMenu is called. While it is 0, onCreateOptionsMenu defers to the
     * default handling.
     */
    private int mMenuRes;
    private PopupMenu mPopupMenu;

    /**
     * Provide the menu to activity
     */
    public Menu getMenu() {
        return mActualMenu;
    }

    /**
     * Store id of used menu, inflate it and bind the overflow button
     *
     * @param menuRes menu explicitly provided by activity
     */
    public void setupOverflowMenu(int menuRes, View button) {
        mMenuRes = menuRes;

        // mark button as visible
        button.setVisibility(View.VISIBLE);

        if (canPopup()) {
            mPopupMenu = new PopupMenu(this, button);

            /* Make popup menu with icons using hack */
            try {
                // Uses reflection to find PopupMenu's private "mPopup" helper and call
                // setForceShowIcon(true) on it, so popup items show their icons. Any failure is
                // only printed, and the popup still works without icons.
                Field[] fields = mPopupMenu.getClass().getDeclaredFields();
                for (Field field : fields) {
                    if ("mPopup".equals(field.getName())) {
                        field.setAccessible(true);
                        Object menuPopupHelper = field.get(mPopupMenu);
                        Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                        Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                        setForceIcons.invoke(menuPopupHelper, true);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            mPopupMenu.getMenuInflater().inflate(menuRes, mPopupMenu.getMenu());
            mActualMenu = mPopupMenu.getMenu();
            mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // route menu item selection through host activity
                    return onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                }
            });
        } else {
            // Before API 11 there is no popup, so a detached MenuBuilder gives getMenu() its items
            // before the system menu exists. newMenuInstance returns null if the internal class
            // cannot be created.
            mActualMenu = newMenuInstance();
            getMenuInflater().inflate(menuRes, mActualMenu);
        }

        // bind click to button
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canPopup()) {
                    mPopupMenu.show();
                } else {
                    openOptionsMenu();
                }
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the popup only once setupOverflowMenu has created it; otherwise the
        // key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && canPopup() && mPopupMenu != null) {
            mPopupMenu.show();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // On API 11 and later the popup owns the menu, and before setup there is no resource to
        // inflate.
        if (!canPopup() && mMenuRes != 0) {
            /*
             *  Inflate menu resource to argued menu and assign it to mActualMenu
             */
            getMenuInflater().inflate(mMenuRes, menu);
            mActualMenu = menu;
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Copies title and visibility by index from mActualMenu. This relies on mActualMenu being
        // non-null and having at least as many items, in the same order, as the menu shown.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i), cachedItem = mActualMenu.getItem(i);
            item.setTitle(cachedItem.getTitle());
            item.setVisible(cachedItem.isVisible());
        }
        
        return true;
    }

    /**
     * Instantiate new menu for earlier API versions. Note: content of menu is not initialized
     *
     * @return new menu instance
     */
    private Menu newMenuInstance() {
        // Reflectively calls the internal MenuBuilder(Context) constructor. Any failure yields
        // null.
        try {
            // NOTE: uses Android's internal implementation of menu
            Class<?> menuBuilderClass = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Constructor<?> constructor = menuBuilderClass.getDeclaredConstructor(Context.class);
            return (Menu) constructor.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Utility method (and point for easy maintenance) used to decide,if we can work with native
     * PopupMenu
     *
     * @return true only if platform can work with PopupMenu
     */
    private boolean canPopup() {
        // PopupMenu (and getMenuInflater().inflate() by extension)
        // was introduced in API 11
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
