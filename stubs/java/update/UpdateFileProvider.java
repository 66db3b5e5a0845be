// Stand-in for UpdateAppUtils' file provider (library not served): shares the downloaded package
// with the installer.
package update;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}
