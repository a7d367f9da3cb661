/*
 * Records uncaught crashes as JSON event files in app storage and returns them per actor for
 * upload. install must run first: it creates the folder and chains a default handler that calls
 * capture before passing the crash on. capture writes nothing unless context has set a valid actor
 * and branch. All file access shares one lock. A "last" subfolder holds each actor's latest copy
 * and a .sent marker, which latest and wasUploaded read.
 */
package com.dradalix.android.utility

import android.content.Context
import android.os.Build
import android.os.Process
import com.google.gson.Gson
import java.io.File
import java.time.Instant
import java.util.UUID
import kotlin.system.exitProcess

object CrashReporter {
    private data class CaptureContext(val actor: String, val branch: String, val screen: String)

    @Volatile private var captureContext: CaptureContext? = null
    private val lock = Any()
    private val gson = Gson()
    /**
     * Null until install runs, and every reader returns early or empty while it is null.
     */
    private var directory: File? = null

    fun install(context: Context) {
        directory = File(context.filesDir, "diagnostic-events").apply { mkdirs() }
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Capture errors are swallowed so the crash still reaches the previous handler; with none,
        // the process is killed and exited directly.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            runCatching { capture(error) }
            if (previous != null) {
                previous.uncaughtException(thread, error)
            } else {
                Process.killProcess(Process.myPid())
                exitProcess(10)
            }
        }
    }

    /**
     * Both actor and branch must parse as UUIDs, otherwise the context is cleared. The screen
     * keeps at most 80 characters, with other characters replaced, e.g. "orders/{id}" becomes
     * "orders__id_".
     */
    fun context(actor: String?, destination: String, branch: String? = null) {
        val safeActor = CrashSanitizer.actor(actor)
        val safeBranch = CrashSanitizer.actor(branch)
        captureContext = if (safeActor != null && safeBranch != null) {
            CaptureContext(
                actor = safeActor,
                branch = safeBranch,
                screen = destination.replace(Regex("[^a-zA-Z0-9_]"), "_").take(80).ifBlank { "unknown" },
            )
        } else {
            null
        }
    }

    internal fun capture(error: Throwable): String? {
        val current = captureContext ?: return null
        val root = CrashSanitizer.rootCause(error)
        val event = CrashEvent(
            id = UUID.randomUUID().toString(),
            actor_id = current.actor,
            branch_id = current.branch,
            app = "waiter",
            version = "2.11.0",
            version_code = AppHelper.versionCode,
            android_api = Build.VERSION.SDK_INT,
            screen = current.screen,
            exception_class = CrashSanitizer.symbol(root::class.java.name),
            frames = CrashSanitizer.frames(error),
            occurred_at = Instant.now().toString(),
        )
        // Pruning again after the write keeps the count bounded once the new file is added.
        synchronized(lock) {
            val folder = directory ?: return null
            prune()
            val target = File(folder, "${event.id}.json")
            target.outputStream().use { output ->
                output.write(gson.toJson(event).toByteArray())
                // Syncs to disk before returning, because the handler may kill the process right
                // after.
                output.fd.sync()
            }
            val latest = File(File(folder, "last"), "${current.actor}.json")
            latest.parentFile?.mkdirs()
            latest.writeText(gson.toJson(event))
            // Keeps the 40 most recently modified entries in "last", counting both .json copies
            // and .sent markers.
            latest.parentFile?.listFiles()?.sortedByDescending { it.lastModified() }?.drop(40)?.forEach { it.delete() }
            prune()
        }
        return event.id
    }

    // Keeps at most the 20 newest event files and drops any older than 30 days.
    private fun prune() {
        val folder = directory ?: return
        val events = folder.listFiles()?.filter { it.extension == "json" }.orEmpty()
            .sortedByDescending { it.lastModified() }
        events.forEachIndexed { index, file ->
            if (index >= 20 || file.lastModified() < System.currentTimeMillis() - 30L * 86_400_000) file.delete()
        }
    }

    /**
     * Returns this actor's events oldest first, skipping files over 16,000 bytes or that fail to
     * parse.
     */
    fun pending(actor: String): List<CrashEvent> = synchronized(lock) {
        val folder = directory ?: return emptyList()
        prune()
        return folder.listFiles().orEmpty().filter { it.extension == "json" && it.length() <= 16_000 }
            .sortedBy { it.lastModified() }.mapNotNull {
                runCatching { gson.fromJson(it.readText(), CrashEvent::class.java) }.getOrNull()
            }.filter { it.actor_id == actor }
    }

    /**
     * Only UUID-shaped ids are acted on. When accepted and parseable, the id overwrites the
     * actor's .sent marker; the event file is deleted either way.
     */
    fun acknowledge(id: String, accepted: Boolean = true) {
        synchronized(lock) {
            val safe = CrashSanitizer.actor(id) ?: return
            val folder = directory ?: return
            val file = File(folder, "$safe.json")
            val event = runCatching { gson.fromJson(file.readText(), CrashEvent::class.java) }.getOrNull()
            if (accepted && event != null) File(File(folder, "last"), "${event.actor_id}.sent").writeText(safe)
            file.delete()
        }
    }

    /**
     * A missing or unreadable marker yields false.
     */
    fun wasUploaded(actor: String, id: String): Boolean = synchronized(lock) {
        val safe = CrashSanitizer.actor(actor) ?: return false
        val folder = directory ?: return false
        runCatching { File(File(folder, "last"), "$safe.sent").readText() == id }.getOrDefault(false)
    }

    fun latest(actor: String): CrashEvent? = synchronized(lock) {
        val safe = CrashSanitizer.actor(actor) ?: return null
        val folder = directory ?: return null
        val file = File(File(folder, "last"), "$safe.json")
        // A copy older than 30 days (2,592,000,000 ms) or over 16,000 bytes counts as absent.
        if (!file.isFile || file.length() > 16_000 || file.lastModified() < System.currentTimeMillis() - 30L * 86_400_000) return null
        runCatching { gson.fromJson(file.readText(), CrashEvent::class.java) }.getOrNull()
    }
}
