package adsdk.lib.core.ad.internal.utils.file;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils.file.FileUtils;

/**
 * File checks under the name the interstitial loader uses.
 */
public class FileChecker extends FileUtils {
}
