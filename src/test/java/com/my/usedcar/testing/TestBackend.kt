package com.my.usedcar.testing

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the backend replacement (stubs/server) once per JVM as a child process on a free
 * loopback port and points the app at it through the setting usedcar.api.url. Its output, where
 * the SMS stand-in prints the codes it sends, goes to a log file that tests read.
 */
object TestBackend {
    private val root = File(System.getProperty("stub.root") ?: "stubs")
    private val target = File(root.absoluteFile.parentFile, "target")
    val log = File(target, "backend-${ProcessHandle.current().pid()}.log")
    val state = File(target, "backend-state-${ProcessHandle.current().pid()}.json")

    fun start(): String {
        System.getProperty("usedcar.api.url")?.let { return it }
        log.delete()
        state.delete()
        return launch("0")
    }

    /**
     * Stops the server; its state stays in the state file.
     */
    fun stop() {
        ProcessHandle.of(System.getProperty("stub.backend.pid").toLong()).ifPresent {
            it.destroy()
            it.onExit().get(10, TimeUnit.SECONDS)
        }
    }

    /**
     * The server again on the same port, from its seed data alone: each test starts from the
     * same users, dongles and reports.
     */
    fun fresh() {
        if (System.getProperty("stub.backend.pid") == null) return
        stop()
        state.delete()
        restart()
    }

    /**
     * Starts the server again on the same port, from its state file.
     */
    fun restart() {
        launch(System.getProperty("usedcar.api.url").substringAfterLast(':'))
    }

    private fun launch(port: String): String {
        target.mkdirs()
        val classes = File(target, "classes").absolutePath
        // jar:file:/.../gson.jar!/com/google/gson/Gson.class
        val gson = File(java.net.URI(com.google.gson.Gson::class.java.getResource("Gson.class")!!.toString()
            .removePrefix("jar:").substringBefore("!"))).absolutePath
        val java = File(System.getProperty("java.home"), "bin/java").absolutePath
        log.appendText("")
        val before = log.readLines().size
        val process = ProcessBuilder(java, "-cp", "$classes${File.pathSeparator}$gson", "stub.backend.BackendServer",
            port, File(root, "data").absolutePath, state.absolutePath)
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
        while (System.nanoTime() < deadline) {
            val line = log.readLines().drop(before).firstOrNull { it.startsWith("BACKEND_LISTENING ") }
            if (line != null) {
                val url = "http://127.0.0.1:${line.substringAfter(' ').trim()}"
                System.setProperty("usedcar.api.url", url)
                System.setProperty("stub.backend.pid", process.pid().toString())
                return url
            }
            check(process.isAlive) { "backend exited: ${log.readText()}" }
            Thread.sleep(50)
        }
        error("backend did not start: ${log.readText()}")
    }

    /**
     * The last code the SMS stand-in sent to this phone.
     */
    fun smsCode(phone: String): String =
        log.readLines().last { it.startsWith("SMS $phone ") }.split(' ')[2]
}
