package ru.talrolor.activity.helpers

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Центральный контроллер для управления системными отступами в Activity. Отвечает за применение областей [WindowInsetsCompat]
 * к различным вьюхам в [wrappedViews] в соответствии с [initialPaddings]
 *
 * @param root Корневая вьюха. На неё устанавливается слушатель [WindowInsetsCompat].
 * @param mainContainer Главный контейнер экрана.
 * @param wrappedViews Список вьюх, к которым будут применены только области systemBars и displayCutout
 * @param statusBarBackground Фон за статус баром. Его высота обнуляется, если [mainContentDrawsBehindSystemBars] равен `true`
 * @param navigationBarBackground Фон за навигационным баром. Его высота обнуляется, если [mainContentDrawsBehindSystemBars]
 * равен `true` или видна клавиатура
 * @param snackbarContainer Хранилище для SnackBar. Получает отступы только слева, сверху и справа
 * @param draggableButton Перетаскиваемая кнопка. Получает только боковые отступы
 */
class EdgeToEdgeController(
    internal val root: View,
    private val mainContainer: View,
    wrappedViews: List<View>,
    private val snackbarContainer: View,
    private val draggableButton: View,
    internal val statusBarBackground: View,
    internal val navigationBarBackground: View,
) {
    
    /**
     * Структура для хранения отступов View.
     */
    private data class Padding(val left: Int, val top: Int, val right: Int, val bottom: Int)
    
    /**
     * Duplicates are removed. Padding is always computed from the saved original, so a repeated
     * view would only redo the same work.
     */
    private val safeAreaViews: List<View>
    
    /**
     * Карта, хранящая исходные отступы ([Padding]) для каждого View.
     */
    private val initialPaddings: Map<View, Padding>
    
    /**
     * This is read only inside the insets listener. A change takes effect on the next inset
     * dispatch, for example after requestApplyInsets on root.
     */
    var mainContentDrawsBehindSystemBars: Boolean = false
    
    init {
        safeAreaViews = wrappedViews.toSet().toList()
        
        // 1. Сразу собираем полный список всех вьюх, с которыми будем работать, убираем дубликаты
        val viewsToPreserve = listOf(draggableButton, snackbarContainer, mainContainer)
            .plus(safeAreaViews).toSet().toList()
        
        // 2. Сохраняем изначальные отступы для всех вьюх
        initialPaddings = viewsToPreserve.associateWithTo(mutableMapOf()) { view ->
            Padding(
                left = view.paddingLeft,
                top = view.paddingTop,
                right = view.paddingRight,
                bottom = view.paddingBottom
            )
        }
        
        // 3. Устанавливаем слушатель на корневой View
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
            // 4. Собираем нужные нам области
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The bottom inset uses the bar size even while the bars are hidden, so bottom padding
            // does not jump when the navigation bar hides.
            val systemBarsVisibility =
                windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
            val display = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
            
            // For example, a 48 px navigation bar and a 0 px bottom cutout give 48.
            val bottomInset = maxOf(systemBarsVisibility.bottom, display.bottom)
            val finalSafeAreaInsets = Insets.of(
                maxOf(systemBars.left, display.left),
                maxOf(systemBars.top, display.top),
                maxOf(systemBars.right, display.right),
                bottomInset,
            )
            
            val imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            
            // While the keyboard is visible, the bar inset is dropped but the cutout still counts.
            // Bar 48 and cutout 0 give 0, while cutout 30 gives 30.
            val finalMainContainerInsets = Insets.of(
                finalSafeAreaInsets.left,
                finalSafeAreaInsets.top,
                finalSafeAreaInsets.right,
                maxOf(if (imeVisible) 0 else bottomInset, display.bottom),
            )
            
            // Safe-area views are padded first. A view that is also the main, snackbar or
            // draggable view is then overwritten by those later calls.
            safeAreaViews.forEach { applyPadding(it, finalSafeAreaInsets) }
            
            applyPadding(
                mainContainer,
                if (mainContentDrawsBehindSystemBars) Insets.NONE else finalMainContainerInsets
            )
            
            applyPadding(
                snackbarContainer, Insets.of(
                    finalSafeAreaInsets.left, finalSafeAreaInsets.top, finalSafeAreaInsets.right, 0
                )
            )
            applyPadding(
                draggableButton, Insets.of(finalSafeAreaInsets.left, 0, finalSafeAreaInsets.right, 0)
            )
            
            // The status bar uses the visible inset, so its background collapses to 0 while the
            // status bar is hidden. The navigation background keeps the bar height.
            val statusBarValue = if (mainContentDrawsBehindSystemBars) 0 else systemBars.top
            val navigationBarValue = if (mainContentDrawsBehindSystemBars || imeVisible) {
                    0
                } else {
                    systemBarsVisibility.bottom
                }
            
            // Assigning layoutParams requests a layout, so it is skipped when the height is
            // unchanged on repeated dispatches.
            if (statusBarBackground.layoutParams.height != statusBarValue) {
                statusBarBackground.layoutParams =
                    statusBarBackground.layoutParams.apply { height = statusBarValue }
            }
            
            if (navigationBarBackground.layoutParams.height != navigationBarValue) {
                navigationBarBackground.layoutParams =
                    navigationBarBackground.layoutParams.apply { height = navigationBarValue }
            }
            
            // 5. Возвращаем insets без областей системных панелей и выреза экрана
            WindowInsetsCompat.Builder(windowInsets).apply {
                // Bars and cutout are consumed here so child views do not pad for them a second
                // time. Other types, such as the keyboard, pass through unchanged.
                setInsets(
                    /* typeMask = */ WindowInsetsCompat.Type.systemBars() or
                            WindowInsetsCompat.Type.displayCutout(),
                    /* insets = */ Insets.NONE
                )
                setInsetsIgnoringVisibility(
                    /* typeMask = */ WindowInsetsCompat.Type.systemBars() or
                            WindowInsetsCompat.Type.displayCutout(),
                    /* insets = */ Insets.NONE
                )
                setVisible(
                    /* typeMask = */ WindowInsetsCompat.Type.systemBars() or
                            WindowInsetsCompat.Type.displayCutout(), /* visible = */ false
                )
            }.build()
        }
        
        // 6. Сразу запрашиваем начальные Insets
        ViewCompat.requestApplyInsets(root)
    }
    
    /**
     * Вспомогательная функция для применения паддингов к вьюхе, добавляя [insets]
     * к сохраненным [initialPaddings]
     *
     * @param view Вьюха (панель/view), к которой будет модифицирован паддинг
     * @param insets Добавляемые отступы
     */
    private fun applyPadding(view: View, insets: Insets) {
        // Only views captured in init have saved paddings. Any other view throws.
        initialPaddings[view]?.let {
            val newLeft = it.left + insets.left
            val newTop = it.top + insets.top
            val newRight = it.right + insets.right
            val newBottom = it.bottom + insets.bottom
            
            // The sum starts from the original padding, not the current one, so repeated
            // dispatches never accumulate. An original of 16 plus an inset of 24 always gives 40.
            view.setPadding(newLeft, newTop, newRight, newBottom)
        } ?: error("Не сохранены исходные отступы View")
    }
}
