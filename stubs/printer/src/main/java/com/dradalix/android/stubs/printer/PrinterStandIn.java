// Stand-in for a network ESC/POS receipt printer: a loopback raw-TCP listener that saves each job and reports its cut and cash-drawer commands.
package com.dradalix.android.stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One connection = one job: the bytes read until the client closes are saved as job-N.bin in the
 * job directory, and a line naming each GS V (cut) and ESC p (cash drawer) command is printed.
 */
public final class PrinterStandIn implements Closeable {
    private final ServerSocket server;
    private final Path jobDir;
    private final AtomicInteger jobCount = new AtomicInteger();
    private final List<Job> jobs = new ArrayList<>();
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();

    private PrinterStandIn(ServerSocket server, Path jobDir) {
        this.server = server;
        this.jobDir = jobDir;
    }

    /** Listens on 127.0.0.1 at a free port (see getPort()). */
    public static PrinterStandIn start(Path jobDir) throws IOException {
        return start(0, jobDir);
    }

    /** Listens on 127.0.0.1:port; port 0 picks a free one. */
    public static PrinterStandIn start(int port, Path jobDir) throws IOException {
        Files.createDirectories(jobDir);
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        PrinterStandIn printer = new PrinterStandIn(server, jobDir);
        Thread acceptor = new Thread(printer::acceptLoop, "printer-stand-in-" + server.getLocalPort());
        acceptor.setDaemon(true);
        acceptor.start();
        return printer;
    }

    public int getPort() {
        return this.server.getLocalPort();
    }

    /** Jobs finished so far (client closed), by job number. */
    public List<Job> getJobs() {
        synchronized (this.jobs) {
            List<Job> copy = new ArrayList<>(this.jobs);
            copy.sort(Comparator.comparingInt(Job::getNumber));
            return copy;
        }
    }

    /** Waits until at least count jobs are finished; returns them all, by job number. */
    public List<Job> awaitJobs(int count, long timeoutMillis) throws InterruptedException, TimeoutException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        synchronized (this.jobs) {
            while (this.jobs.size() < count) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    throw new TimeoutException(this.jobs.size() + " of " + count + " printer jobs received");
                }
                this.jobs.wait(left);
            }
        }
        return this.getJobs();
    }

    @Override
    public void close() throws IOException {
        this.server.close();
        for (Socket client : this.clients) {
            client.close();
        }
    }

    private void acceptLoop() {
        while (!this.server.isClosed()) {
            try {
                Socket client = this.server.accept();
                int number = this.jobCount.incrementAndGet();
                this.clients.add(client);
                Thread reader = new Thread(() -> this.receive(client, number), "printer-job-" + number);
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void receive(Socket client, int number) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (Socket socket = client; InputStream in = socket.getInputStream()) {
            in.transferTo(bytes);
        } catch (IOException e) {
            // keeps what arrived before the connection broke
        } finally {
            this.clients.remove(client);
        }
        try {
            Path file = this.jobDir.resolve("job-" + number + ".bin");
            Files.write(file, bytes.toByteArray());
            Job job = new Job(number, file, bytes.toByteArray());
            System.out.println(job);
            synchronized (this.jobs) {
                this.jobs.add(job);
                this.jobs.notifyAll();
            }
        } catch (IOException e) {
            System.err.println("job-" + number + ": " + e);
        }
    }

    /** Usage: PrinterStandIn [port (default 9100)] [job directory (default printer-jobs)] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9100;
        Path dir = Paths.get(args.length > 1 ? args[1] : "printer-jobs");
        PrinterStandIn printer = start(port, dir);
        System.out.println("Printer stand-in on 127.0.0.1:" + printer.getPort() + ", jobs in " + dir.toAbsolutePath());
        Thread.currentThread().join();
    }

    /** A received job and the cut / cash-drawer commands found in it. */
    public static final class Job {
        private final int number;
        private final Path file;
        private final byte[] bytes;
        private final List<Integer> cuts = new ArrayList<>();
        private final List<Integer> drawerKicks = new ArrayList<>();

        Job(int number, Path file, byte[] bytes) {
            this.number = number;
            this.file = file;
            this.bytes = bytes;
            this.scan();
        }

        public int getNumber() {
            return this.number;
        }

        public Path getFile() {
            return this.file;
        }

        public byte[] getBytes() {
            return this.bytes.clone();
        }

        /** Offsets of the GS V commands. */
        public List<Integer> getCuts() {
            return Collections.unmodifiableList(this.cuts);
        }

        /** Offsets of the ESC p commands. */
        public List<Integer> getDrawerKicks() {
            return Collections.unmodifiableList(this.drawerKicks);
        }

        /**
         * Walks the commands so that parameters and raster data (GS v 0) are not mistaken for
         * commands; anything else is one byte of text.
         */
        private void scan() {
            int i = 0;
            while (i < this.bytes.length) {
                int b = this.bytes[i] & 0xFF;
                int next = i + 1 < this.bytes.length ? this.bytes[i + 1] & 0xFF : -1;
                // Every ESC command other than ESC p and ESC @ is taken as three bytes, and every
                // GS command other than GS V and GS v 0 is also taken as three bytes, whereas in
                // ESC/POS some commands, such as ESC * and GS ( k, carry more bytes.
                if (b == 0x1B) {
                    if (next == 'p') {
                        this.drawerKicks.add(i);
                        i += 5;
                    } else if (next == '@') {
                        i += 2;
                    } else {
                        // ESC a / E / J / t / ! / - / M / d n
                        i += 3;
                    }
                } else if (b == 0x1D) {
                    if (next == 'V') {
                        this.cuts.add(i);
                        i += this.cutLength(i);
                    } else if (next == 'v' && i + 7 < this.bytes.length) {
                        int width = (this.bytes[i + 4] & 0xFF) + (this.bytes[i + 5] & 0xFF) * 256;
                        int height = (this.bytes[i + 6] & 0xFF) + (this.bytes[i + 7] & 0xFF) * 256;
                        i += 8 + width * height;
                    } else {
                        // GS ! n and other one-parameter commands
                        i += 3;
                    }
                } else if (b == 0x1C) {
                    // FS & / FS .
                    i += 2;
                } else {
                    i += 1;
                }
            }
        }

        /** GS V m is 3 bytes; GS V m n (m = 65, 66, 97, 98: feed then cut) is 4. */
        private int cutLength(int offset) {
            return offset + 2 < this.bytes.length && (this.bytes[offset + 2] & 0xFF) >= 65 ? 4 : 3;
        }

        private String describe(int offset) {
            StringBuilder hex = new StringBuilder();
            int length = (this.bytes[offset] & 0xFF) == 0x1B ? 5 : this.cutLength(offset);
            for (int i = offset; i < Math.min(this.bytes.length, offset + length); i++) {
                hex.append(String.format(" %02X", this.bytes[i] & 0xFF));
            }
            return hex.toString().trim() + " @" + offset;
        }

        @Override
        public String toString() {
            StringBuilder line = new StringBuilder(this.file.getFileName() + ": " + this.bytes.length + " bytes");
            for (int cut : this.cuts) {
                line.append(", CUT (GS V) ").append(this.describe(cut));
            }
            for (int kick : this.drawerKicks) {
                line.append(", CASH DRAWER (ESC p) ").append(this.describe(kick));
            }
            if (this.cuts.isEmpty() && this.drawerKicks.isEmpty()) {
                line.append(", no cut, no cash drawer");
            }
            return line.toString();
        }
    }
}
