package renlerel.status;

/**
 * The category name does the same as "view all".
 */
class FullScreenCategoryOpenListener extends FullScreenCategoryListener {

    FullScreenCategoryOpenListener(FullScreenActivity activity) {
        super(activity);
    }
}
