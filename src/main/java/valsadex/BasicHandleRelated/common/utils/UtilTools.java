package valsadex.BasicHandleRelated.common.utils;

/**
 * Small helpers shared across the app.
 */
public class UtilTools {
}
