/*
 * A collapsible vertical side menu for a TV screen. It inflates the host_menu layout into itself
 * and gives five tab items an ActionClickListener; the board item gets a NavigationClickListener
 * instead. Every item also gets a MenuFocusListener. The menu starts collapsed, with labels gone
 * and items unfocusable, and setupMenuExpandedUI reverses that and moves focus to the selected
 * tab. currentSelected holds the selected tab. setSelected changes it and calls
 * updateSelectedBackground, which clears every item's background and then highlights only the one
 * matching tab.
 */
package com.evderen.android.tv.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evderen.android.tv.R
import app.databinding.MainNavBaseBinding
import app.ui.listeners.ActionClickListener
import app.ui.listeners.HomeMenuListener as MenuClickListener
import app.ui.listeners.MenuFocusListener
import app.ui.listeners.MenuTab
import app.ui.listeners.NavigationClickListener

/**
 * Uses the two-argument constructor that XML inflation calls, and passes 0 as defStyleAttr, so no
 * default style attribute applies.
 */
class HomeMenuView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {
    /**
     * Assigned in setupMenuUI during init; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainNavBaseBinding

    /**
     * Starts at HOME, so the first updateSelectedBackground in init highlights layoutHome. Only
     * code in this class can change it, through setSelected.
     */
    var currentSelected = MenuTab.HOME
        get() {
            return field
        }
        private set

    /**
     * Stays null until setMenuClickListener is called; the setter is private, so that method is
     * the only way in from outside.
     */
    var menuClickListener: MenuClickListener? = null
        private set

    /**
     * setupMenuUI must run first, because updateSelectedBackground reads the lateinit binding that
     * setupMenuUI assigns.
     */
    init {
        setupMenuUI(context)
        updateSelectedBackground()
    }

    private fun setupMenuUI(context: Context) {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // attachToRoot is true, so the inflated layout's views become children of this
        // LinearLayout.
        binding =
            DataBindingUtil.inflate(
                (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
                R.layout.host_menu,
                this,
                true,
            )

        // Each tab item's listener gets this view, 0 and its own MenuTab, so one listener type
        // serves every tab.
        binding.layoutSearch.setOnClickListener(
            ActionClickListener(this, 0, MenuTab.SEARCH),
        )
        binding.layoutHome.setOnClickListener(
            ActionClickListener(this, 0, MenuTab.HOME),
        )
        binding.layoutTrending.setOnClickListener(
            ActionClickListener(this, 0, MenuTab.TRENDING),
        )
        binding.layoutSchedules.setOnClickListener(
            ActionClickListener(this, 0, MenuTab.SCHEDULERS),
        )
        binding.layoutMyList.setOnClickListener(
            ActionClickListener(this, 0, MenuTab.MY_LIST),
        )
        bindFocusHighlight(binding.imageHome, binding.textHome, binding.layoutHome)
        bindFocusHighlight(binding.imageSearch, binding.textSearch, binding.layoutSearch)
        bindFocusHighlight(
            binding.imageTrending,
            binding.textTrending,
            binding.layoutTrending,
        )
        bindFocusHighlight(
            binding.imageSchedules,
            binding.textSchedulers,
            binding.layoutSchedules,
        )
        bindFocusHighlight(
            binding.imageMyList,
            binding.textMyList,
            binding.layoutMyList,
        )

        // The settings icon and label are paired with layoutMyBoard, so focus on the board item
        // drives the settings views.
        bindFocusHighlight(
            binding.imageSettings,
            binding.textSettings,
            binding.layoutMyBoard,
        )

        binding.layoutMyBoard.setOnClickListener(
            NavigationClickListener(0, this),
        )
        // Collapsed start state: labels take no space and items cannot take focus until
        // setupMenuExpandedUI or setChildrenFocusable(true) is called.
        setLabelsVisible(false)
        setChildrenFocusable(false)
        this.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorBackgroundMenu))
    }

    /**
     * Applies the same value to both focus flags on each direct child of rootLayout. The
     * backgrounds are redrawn once per child, so three children mean three redraws, and a layout
     * with no children gets none.
     */
    fun setChildrenFocusable(isFocusable: Boolean) {
        for (i in 0 until binding.rootLayout.childCount) {
            val childView = binding.rootLayout.getChildAt(i)
            childView.isFocusable = isFocusable
            childView.isFocusableInTouchMode = isFocusable
            this.updateSelectedBackground()
        }
    }

    /**
     * A tab with no branch here, which includes any MenuTab not listed, requests no focus, and
     * focus stays where it was.
     */
    fun requestSelectedFocus() {
        when (this.currentSelected) {
            MenuTab.SEARCH -> binding.layoutSearch.requestFocus()
            MenuTab.HOME -> binding.layoutHome.requestFocus()
            MenuTab.TRENDING -> binding.layoutTrending.requestFocus()
            MenuTab.SCHEDULERS -> binding.layoutSchedules.requestFocus()
            MenuTab.MY_LIST -> binding.layoutMyList.requestFocus()
            else -> {}
        }
    }

    /**
     * Clears all six items before highlighting one, so at most one item ever shows the selected
     * drawable. For example, after setSelected(TRENDING) only layoutTrending has it. layoutMyBoard
     * is only ever cleared here, because no tab maps to it.
     */
    fun updateSelectedBackground() {
        setItemBackground(
            binding.layoutSearch,
            false,
        )
        setItemBackground(
            binding.layoutHome,
            false,
        )
        setItemBackground(
            binding.layoutTrending,
            false,
        )

        setItemBackground(
            binding.layoutSchedules,
            false,
        )

        setItemBackground(
            binding.layoutMyBoard,
            false,
        )

        setItemBackground(
            binding.layoutMyList,
            false,
        )

        when (this.currentSelected) {
            MenuTab.SEARCH ->
                setItemBackground(
                    binding.layoutSearch,
                    true,
                )

            MenuTab.HOME -> {
                setItemBackground(
                    binding.layoutHome,
                    true,
                )
            }

            MenuTab.TRENDING ->
                setItemBackground(
                    binding.layoutTrending,
                    true,
                )

            MenuTab.SCHEDULERS ->
                setItemBackground(
                    binding.layoutSchedules,
                    true,
                )

            MenuTab.MY_LIST ->
                setItemBackground(
                    binding.layoutMyList,
                    true,
                )

            else -> {}
        }
    }

    /**
     * Replaces any focus-change listener already on the item view; each call ties that item to its
     * own label and icon.
     */
    fun bindFocusHighlight(
        selectedView: ImageView,
        selectedTV: TextView,
        view: LinearLayout,
    ) {
        view.onFocusChangeListener =
            MenuFocusListener(
                view,
                this,
                selectedTV,
                selectedView,
            )
    }

    /**
     * GONE, unlike INVISIBLE, removes the labels from layout, so the collapsed menu shrinks to its
     * icons.
     */
    fun setLabelsVisible(isVisible: Boolean) {
        binding.textHome.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.textSearch.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.textTrending.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.textSchedulers.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.textSettings.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.textMyList.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setMenuClickListener(listener: MenuClickListener) {
        menuClickListener = listener
    }

    /**
     * The only way to change currentSelected from outside; the backgrounds are redrawn at once to
     * match.
     */
    fun setSelected(currentSelected: MenuTab) {
        this.currentSelected = currentSelected
        updateSelectedBackground()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Kept in the companion so it can run without a menu instance. A null background removes
         * the highlight entirely rather than restoring some other drawable.
         */
        fun setItemBackground(
            view: LinearLayout,
            isSelected: Boolean,
        ) {
            if (isSelected) {
                view.setBackgroundResource(
                    com.evderen.android.tv.R.drawable.background_selected_menu_item,
                )
            } else {
                view.background = null
            }
        }

        /**
         * Items must become focusable before requestSelectedFocus, because requestFocus fails on a
         * view that cannot take focus.
         */
        fun setupMenuExpandedUI(binding: HomeMenuView) {
            binding.setLabelsVisible(true)
            binding.setChildrenFocusable(true)
            binding.requestSelectedFocus()

            binding.setBackgroundColor(
                ContextCompat.getColor(
                    binding.context,
                    R.color.colorBackgroundMenu,
                ),
            )
        }
    }
}
