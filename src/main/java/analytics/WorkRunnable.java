/*
 * Runs one of three jobs chosen by `kind`. Kind 0 fails a pending task with a "TIMEOUT"
 * IOException. Kind 1 resumes the sign-in manager while holding its lock. Any other value sweeps
 * the asset pack directories and marks stale versions.
 */
package analytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import signin.SignInManager;

public final class WorkRunnable implements Runnable {
	public final int kind;
	
	public final Object target;
	
	public WorkRunnable(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void run() {
		switch (kind) {
			case 0 :
				((tasks.TaskSource) target).setException(new IOException("TIMEOUT"));
				return;
			case 1 :
				((SignInManager) target).lock.lock();
				// Unlocks in finally, so an exception inside resume cannot leave the lock held.
				try {
					SignInManager.resume((SignInManager) target);
				} finally {
					((SignInManager) target).lock.unlock();
				}
				return;
			default :
				com.google.android.play.core.assetpacks.c_2 storage = (com.google.android.play.core.assetpacks.c_2) target;
				ArrayList packDirs = storage.p();
				int size = packDirs.size();
				for (int i = 0; i < size; i++) {
					File file = (File) packDirs.get(i);
					// A null listFiles result means the directory could not be read, so it is
					// skipped.
					if (file.listFiles() != null) {
						com.google.android.play.core.assetpacks.c_2.c(file);
						long version = com.google.android.play.core.assetpacks.c_2.e(file);
						// When the directory's version differs from the current one, it writes
						// stale.tmp inside that version's subdirectory. A failure to write is only
						// logged.
						if (storage.b.a() != version) {
							File markerFile = new File(new File(file, String.valueOf(version)), "stale.tmp");
							try {
								markerFile.createNewFile();
							} catch (IOException unused) {
								com.google.android.play.core.assetpacks.c_2.c.d(6, "Could not write staleness marker.", new Object[0]);
							}
						}
						for (File child : file.listFiles()) {
							com.google.android.play.core.assetpacks.c_2.c(child);
						}
					}
				}
				return;
		}
	}
}
