/*
 * Stand-in for the drawing server (the TotalPromo "DrawingClientWS" web service), which can't be
 * had here. JDK 17 only, one file.
 *
 * Start:  java stubs/server/drawingserver/DrawingServer.java PORT [SEEDFILE]
 *         (from the repository root; SEEDFILE defaults to stubs/server/seed.txt)
 * Tests:  DrawingServer s = DrawingServer.start("127.0.0.1", 0, seedPath); ... s.port() ... s.stop();
 *         The loaded state is in public fields; change it inside synchronized (s) { ... }, as every
 *         request is handled while holding the server's lock.
 *
 * Implements, all POST, from the seed file and the state that earlier calls left:
 *  - SOAP 1.2 at /DrawingClientWS/DCService.asmx, operation from the SOAPAction header (or the
 *    action= parameter of Content-Type): ValidateUser, GetTime, PopulateDrum, OptimizeDrum,
 *    DrawWinner, Validate, DisqualifyWinner, CompleteDrawing, GetDrumLastHistoryItem.
 *  - JSON at /DrawingClientWS/DCService.asmx/<Method>, replies under "d": GetClientConfig,
 *    GetCurrentPromotionListArray, GetPromotionDrawingInfoAsArray, ResetDrawing,
 *    SetJackpotNoWinnerValidated.
 *  Unknown operations/methods, unknown promotions/drawings and malformed bodies answer HTTP 500,
 *  and so does every operation or method named in the public field failing.
 *  Dates are "yyyy-MM-dd'T'HH:mm:ss" in the JVM's default time zone; seed times are relative to
 *  the server's start. One line per request is logged to stdout.
 */
package drawingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DrawingServer {

    public static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String SOAP_PATH = "/DrawingClientWS/DCService.asmx";
    static final String SOAP_TYPE = "application/soap+xml; charset=utf-8";
    static final String JSON_TYPE = "application/json; charset=utf-8";

    // ---------------------------------------------------------------- model (public for tests)

    public static class ClientConfig {
        public String versionName = "", internalNetworkName = "";
        public int versionCode;
        public boolean forceUpdate;
    }

    public static class User {
        public int id, level;
        public String name, password;
    }

    /** Members have ids below 10000000, non-members 10000000 and above. */
    public static class Player {
        public int id;
        public String name;
        public LocalDate dob;
        public long accountNum, cmsId; // numeric account number and CMS player id
    }

    public static class Promotion {
        public int id;
        public String name, graphicLink = "";
        public LocalDateTime startDate, endDate;
    }

    public static class Drawing {
        public int id, promotionId, bucketId;
        public LocalDateTime time, checkInStart, checkInEnd;
        public String prize = "", afterCountdown = "00:00";
        public boolean mustBePresent, jackpotter, limitJackpot;
        public boolean current, completed, winnerValidated, jackpotNoWinnerValidated;
        /** 0 = no winner; then the other winner fields are "", null or 0. */
        public int winnerId, ticketNumber;
        public String winnerName = "", playerAccountNum = "", cmsPlayerId = "";
        public LocalDate winnerDob;
        public LocalDateTime winnerDrawnAt;
        /** Players disqualified from this drawing: left out when the drum is populated. */
        public final Set<Integer> disqualified = new HashSet<>();

        void setWinner(Player p, int ticket, LocalDateTime at) {
            winnerId = p.id; winnerName = p.name; winnerDob = p.dob; winnerDrawnAt = at; ticketNumber = ticket;
            playerAccountNum = String.valueOf(p.accountNum); cmsPlayerId = String.valueOf(p.cmsId);
        }

        void clearWinner() {
            winnerId = 0; ticketNumber = 0; winnerName = ""; playerAccountNum = ""; cmsPlayerId = "";
            winnerDob = null; winnerDrawnAt = null; winnerValidated = false; jackpotNoWinnerValidated = false;
        }
    }

    /** A player's entries checked in to a bucket (drum). */
    public static class CheckIn {
        public int bucketId, playerId, entries;
        public CheckIn(int bucketId, int playerId, int entries) {
            this.bucketId = bucketId; this.playerId = playerId; this.entries = entries;
        }
    }

    /** One drum per bucket: filled by PopulateDrum, one entry per checked-in entry. */
    public static class Drum {
        public final List<Entry> entries = new ArrayList<>();
        public final List<HistoryItem> history = new ArrayList<>();
    }

    public record Entry(int ticketNumber, int playerId) { }

    /** One PopulateDrum: when, and how many players and entries went into the drum. */
    public record HistoryItem(LocalDateTime time, int players, int entries) { }

    // ---------------------------------------------------------------- state

    public final ClientConfig config = new ClientConfig();
    public final List<User> users = new ArrayList<>();
    public final List<Player> players = new ArrayList<>();
    public final List<Promotion> promotions = new ArrayList<>();
    public final List<Drawing> drawings = new ArrayList<>();
    public final List<CheckIn> checkIns = new ArrayList<>();
    /** Drums by bucket id. */
    public final Map<Integer, Drum> drums = new HashMap<>();
    /** Base of the seed's relative times: the start time, truncated to the minute. */
    public final LocalDateTime startTime = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
    public Random random = new Random();
    /** SOAP operations and JSON methods that answer HTTP 500 whatever they are sent, as in an outage. */
    public final Set<String> failing = new HashSet<>();
    private int nextTicket = 100001;
    private HttpServer http;

    private DrawingServer() { }

    public static DrawingServer start(String host, int port, Path seed) throws IOException {
        DrawingServer s = new DrawingServer();
        s.load(seed);
        s.http = HttpServer.create(new InetSocketAddress(host, port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) throw new IllegalArgumentException("usage: java stubs/server/drawingserver/DrawingServer.java PORT [SEEDFILE]");
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/server/seed.txt");
        DrawingServer s = start("127.0.0.1", Integer.parseInt(args[0]), seed);
        System.out.println("Drawing server stand-in listening on http://127.0.0.1:" + s.port() + "/");
    }

    // ---------------------------------------------------------------- seed

    private void load(Path seed) throws IOException {
        List<String> lines = Files.readAllLines(seed, StandardCharsets.UTF_8);
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n).strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            for (int i = 0; i < f.length; i++) f[i] = f[i].strip();
            try {
                record(f);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException(seed + ":" + (n + 1) + ": " + e.getMessage(), e);
            }
        }
    }

    private void record(String[] f) {
        switch (f[0]) {
            case "config" -> {
                columns(f, 5);
                config.versionName = f[1]; config.versionCode = Integer.parseInt(f[2]);
                config.forceUpdate = bool(f[3]); config.internalNetworkName = f[4];
            }
            case "user" -> {
                columns(f, 5);
                User u = new User();
                u.id = Integer.parseInt(f[1]); u.name = f[2]; u.password = f[3]; u.level = Integer.parseInt(f[4]);
                users.add(u);
            }
            case "player" -> {
                columns(f, 6);
                Player p = new Player();
                p.id = Integer.parseInt(f[1]); p.name = f[2]; p.dob = LocalDate.parse(f[3]);
                p.accountNum = Long.parseLong(f[4]); p.cmsId = Long.parseLong(f[5]);
                players.add(p);
            }
            case "promotion" -> {
                columns(f, 6);
                Promotion p = new Promotion();
                p.id = Integer.parseInt(f[1]); p.name = f[2]; p.graphicLink = f[3];
                p.startDate = time(f[4]); p.endDate = time(f[5]);
                promotions.add(p);
            }
            case "drawing" -> {
                columns(f, 14);
                Drawing d = new Drawing();
                d.id = Integer.parseInt(f[1]); d.promotionId = promotion(Integer.parseInt(f[2])).id;
                d.bucketId = Integer.parseInt(f[3]);
                d.time = time(f[4]); d.checkInStart = time(f[5]); d.checkInEnd = time(f[6]); d.prize = f[7];
                d.mustBePresent = bool(f[8]);
                if (!f[9].matches("\\d\\d:\\d\\d")) throw new IllegalArgumentException("countdown must be mm:ss");
                d.afterCountdown = f[9];
                switch (f[10]) {
                    case "no" -> { }
                    case "unlimited" -> d.jackpotter = true;
                    case "limited" -> { d.jackpotter = true; d.limitJackpot = true; }
                    default -> throw new IllegalArgumentException("jackpot must be no, unlimited or limited");
                }
                switch (f[11]) {
                    case "done" -> d.completed = true;
                    case "current" -> d.current = true;
                    case "open" -> { }
                    default -> throw new IllegalArgumentException("state must be done, current or open");
                }
                int winner = Integer.parseInt(f[12]);
                if (winner != 0) d.setWinner(player(winner), nextTicket++, d.completed ? d.time : startTime);
                d.winnerValidated = winner != 0 && bool(f[13]);
                drawings.add(d);
            }
            case "checkin" -> {
                columns(f, 4);
                checkIns.add(new CheckIn(Integer.parseInt(f[1]), player(Integer.parseInt(f[2])).id, Integer.parseInt(f[3])));
            }
            default -> throw new IllegalArgumentException("unknown record type " + f[0]);
        }
    }

    private static void columns(String[] f, int n) {
        if (f.length != n) throw new IllegalArgumentException(f[0] + " needs " + n + " columns, has " + f.length);
    }

    private static boolean bool(String s) {
        if (s.equals("yes") || s.equals("true")) return true;
        if (s.equals("no") || s.equals("false")) return false;
        throw new IllegalArgumentException("not yes/no: " + s);
    }

    /** "+30m", "-90m", "+2h", "-30d" relative to startTime, or an absolute yyyy-MM-ddTHH:mm[:ss]. */
    private LocalDateTime time(String s) {
        if (s.matches("[+-]\\d+[mhd]")) {
            long v = Long.parseLong(s.substring(0, s.length() - 1));
            return switch (s.charAt(s.length() - 1)) {
                case 'm' -> startTime.plusMinutes(v);
                case 'h' -> startTime.plusHours(v);
                default -> startTime.plusDays(v);
            };
        }
        return LocalDateTime.parse(s);
    }

    // ---------------------------------------------------------------- lookups

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Fail(String message) { super(message); }
    }

    private Promotion promotion(int id) {
        return promotions.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> new Fail("unknown promotion " + id));
    }

    private Player player(int id) {
        return players.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> new Fail("unknown player " + id));
    }

    private Drawing drawing(int id, Promotion p) {
        return drawings.stream().filter(d -> d.id == id && d.promotionId == p.id).findFirst()
                .orElseThrow(() -> new Fail("unknown drawing " + id + " of promotion " + p.id));
    }

    private List<Drawing> drawingsOf(Promotion p) {
        List<Drawing> list = new ArrayList<>();
        for (Drawing d : drawings) if (d.promotionId == p.id) list.add(d);
        list.sort(Comparator.comparing((Drawing d) -> d.time).thenComparingInt(d -> d.id));
        return list;
    }

    /** The promotion's not-completed drawing of that bucket and time, else its current drawing of that bucket. */
    private Drawing drawingAt(Promotion p, int bucketId, String time) {
        Drawing current = null;
        for (Drawing d : drawingsOf(p)) {
            if (d.completed || d.bucketId != bucketId) continue;
            if (FORMAT.format(d.time).equals(time)) return d;
            if (d.current) current = d;
        }
        if (current == null) throw new Fail("no open drawing of promotion " + p.id + " in bucket " + bucketId + " at " + time);
        return current;
    }

    /** {distinct players, total entries} checked in to the bucket now. */
    private int[] checkedIn(int bucketId) {
        Set<Integer> who = new HashSet<>();
        int entries = 0;
        for (CheckIn c : checkIns) {
            if (c.bucketId != bucketId || c.entries <= 0) continue;
            who.add(c.playerId);
            entries += c.entries;
        }
        return new int[]{who.size(), entries};
    }

    private static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    }

    // ---------------------------------------------------------------- HTTP

    record Reply(int status, String type, String body, String label) { }

    private void handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        Reply r;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!ex.getRequestMethod().equals("POST")) {
                r = new Reply(405, "text/plain; charset=utf-8", "POST only\n", ex.getRequestMethod() + " " + path);
            } else if (path.equals(SOAP_PATH)) {
                synchronized (this) { r = soap(operation(ex), body); }
            } else if (path.startsWith(SOAP_PATH + "/")) {
                synchronized (this) { r = json(path.substring(SOAP_PATH.length() + 1), body); }
            } else {
                r = new Reply(404, "text/plain; charset=utf-8", "no such path\n", "POST " + path);
            }
            byte[] out = r.body().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", r.type());
            ex.sendResponseHeaders(r.status(), out.length);
            ex.getResponseBody().write(out);
            System.out.println(r.label() + " -> " + r.status());
        } catch (Exception e) {
            System.out.println(path + " -> failed: " + e);
        } finally {
            ex.close();
        }
    }

    /** The part after the last '/' of the SOAPAction header, else of Content-Type's action= parameter. */
    private static String operation(HttpExchange ex) {
        String action = ex.getRequestHeaders().getFirst("SOAPAction");
        if (action == null || action.isBlank()) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Matcher m = Pattern.compile("action\\s*=\\s*\"?([^\";]*)").matcher(type == null ? "" : type);
            action = m.find() ? m.group(1) : "";
        }
        action = action.strip().replace("\"", "");
        return action.substring(action.lastIndexOf('/') + 1);
    }

    // ---------------------------------------------------------------- SOAP

    private Reply soap(String op, String body) {
        try {
            if (op.isEmpty()) throw new Fail("no SOAPAction");
            if (failing.contains(op)) throw new Fail(op + " is failing");
            Map<String, String> p = soapParameters(body);
            String result = switch (op) {
                case "ValidateUser" -> validateUser(p);
                case "GetTime" -> null;
                case "PopulateDrum" -> populateDrum(p);
                case "OptimizeDrum" -> optimizeDrum(p);
                case "DrawWinner" -> drawWinner(p);
                case "Validate" -> validate(p);
                case "DisqualifyWinner" -> disqualifyWinner(p);
                case "CompleteDrawing" -> completeDrawing(p);
                case "GetDrumLastHistoryItem" -> drumLastHistoryItem(p);
                default -> throw new Fail("unknown operation '" + op + "'");
            };
            String inner = result == null ? FORMAT.format(now()) : result; // GetTime's result is the text itself
            String xml = "<" + op + "Response xmlns=\"http://localhost/TotalPromo\">"
                    + (inner.isEmpty() ? "<" + op + "Result />" : "<" + op + "Result>" + inner + "</" + op + "Result>")
                    + "</" + op + "Response>";
            return new Reply(200, SOAP_TYPE, envelope(xml), "SOAP " + op);
        } catch (RuntimeException e) {
            String fault = "<soap:Fault><soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code>"
                    + "<soap:Reason><soap:Text xml:lang=\"en\">" + esc(String.valueOf(e.getMessage())) + "</soap:Text></soap:Reason></soap:Fault>";
            return new Reply(500, SOAP_TYPE, envelope(fault), "SOAP " + op + " (" + e.getMessage() + ")");
        }
    }

    private static String envelope(String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + content + "</soap:Body></soap:Envelope>";
    }

    /** Children of the operation element (first element in the Envelope's Body), by local name. */
    private static Map<String, String> soapParameters(String xml) {
        Document doc = parseXml(xml, true);
        if (doc == null) doc = parseXml(xml, false); // e.g. an undeclared soap12: prefix
        if (doc == null) throw new Fail("malformed XML body");
        Element root = doc.getDocumentElement();
        if (!localName(root).equals("Envelope")) throw new Fail("no SOAP Envelope");
        Element body = null;
        for (Element e : children(root)) if (localName(e).equals("Body")) body = e;
        if (body == null) throw new Fail("no SOAP Body");
        Map<String, String> params = new HashMap<>();
        List<Element> ops = children(body);
        if (!ops.isEmpty()) for (Element e : children(ops.get(0))) params.put(localName(e), e.getTextContent().strip());
        return params;
    }

    private static Document parseXml(String xml, boolean namespaceAware) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(namespaceAware);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            var builder = f.newDocumentBuilder();
            builder.setErrorHandler(new org.xml.sax.helpers.DefaultHandler()); // no "[Fatal Error]" on stderr
            return builder.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element e) list.add(e);
        return list;
    }

    private static String localName(Node n) {
        if (n.getLocalName() != null) return n.getLocalName();
        String name = n.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    private static String text(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null) throw new Fail("missing parameter " + name);
        return v;
    }

    private static int number(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(text(p, name));
        } catch (NumberFormatException e) {
            throw new Fail("parameter " + name + " is not a number");
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    private static String el(String name, Object value) {
        return "<" + name + ">" + esc(String.valueOf(value)) + "</" + name + ">";
    }

    private String validateUser(Map<String, String> p) {
        String name = text(p, "userId"), password = text(p, "password");
        User u = users.stream().filter(x -> x.name.equalsIgnoreCase(name) && x.password.equals(password)).findFirst().orElse(null);
        return el("UserID", u == null ? 0 : u.id) + el("UserIDText", u == null ? name : u.name)
                + el("LoginStatus", u == null ? "Invalid user name or password" : "Success") + el("UserLevel", u == null ? 0 : u.level);
    }

    private String populateDrum(Map<String, String> p) {
        Promotion promo = promotion(number(p, "promoId"));
        int bucketId = number(p, "bucketId");
        Drawing d = drawingAt(promo, bucketId, text(p, "drawingDateTime"));
        Drum drum = drums.computeIfAbsent(bucketId, b -> new Drum());
        drum.entries.clear();
        Set<Integer> who = new HashSet<>();
        for (CheckIn c : checkIns) {
            if (c.bucketId != bucketId || d.disqualified.contains(c.playerId)) continue;
            for (int i = 0; i < c.entries; i++) drum.entries.add(new Entry(nextTicket++, c.playerId));
            if (c.entries > 0) who.add(c.playerId);
        }
        drum.history.add(new HistoryItem(now(), who.size(), drum.entries.size()));
        return "";
    }

    private String optimizeDrum(Map<String, String> p) {
        promotion(number(p, "promoId"));
        Collections.shuffle(drums.computeIfAbsent(number(p, "bucketId"), b -> new Drum()).entries, random);
        return "";
    }

    private String drawWinner(Map<String, String> p) {
        Promotion promo = promotion(number(p, "promotionId"));
        Drawing d = drawing(number(p, "drawingId"), promo);
        if (d.completed) throw new Fail("drawing " + d.id + " is completed");
        if (d.winnerId == 0) { // a drawing that has a winner keeps it and reports it again
            Drum drum = drums.get(d.bucketId);
            if (drum == null || drum.entries.isEmpty()) return ""; // nobody to draw
            Entry e = drum.entries.get(random.nextInt(drum.entries.size()));
            d.setWinner(player(e.playerId()), e.ticketNumber(), now());
        }
        return el("WinnerId", d.winnerId) + el("EntryId", d.ticketNumber) + el("CMSPlayerID", d.cmsPlayerId)
                + el("PlayerAccountNum", d.playerAccountNum) + el("PlayerName", d.winnerName)
                + el("PlayerDOB", d.winnerDob == null ? "" : FORMAT.format(d.winnerDob.atStartOfDay()));
    }

    private String validate(Map<String, String> p) {
        Drawing d = drawing(number(p, "drawingId"), promotion(number(p, "promoId")));
        if (d.winnerId == 0) throw new Fail("drawing " + d.id + " has no winner to validate");
        d.winnerValidated = true;
        return "";
    }

    private String disqualifyWinner(Map<String, String> p) {
        Drawing d = drawing(number(p, "drawingId"), promotion(number(p, "promotionId")));
        if (d.winnerId != 0) {
            int loser = d.winnerId;
            d.disqualified.add(loser);
            Drum drum = drums.get(d.bucketId);
            if (drum != null) drum.entries.removeIf(e -> e.playerId() == loser);
            d.clearWinner();
        }
        return "";
    }

    private String completeDrawing(Map<String, String> p) {
        Promotion promo = promotion(number(p, "promotionId"));
        Drawing d = drawingAt(promo, number(p, "bucketId"), text(p, "drawingDateTime"));
        d.completed = true;
        d.current = false;
        List<Drawing> list = drawingsOf(promo);
        Drawing next = list.stream().filter(x -> x.current).findFirst()
                .orElse(list.stream().filter(x -> !x.completed).findFirst().orElse(null));
        if (next != null) next.current = true;
        return el("PromoId", promo.id) + el("BucketId", d.bucketId) + el("DrawDate", FORMAT.format(d.time))
                + el("NextDrawDate", next == null ? "" : FORMAT.format(next.time));
    }

    private String drumLastHistoryItem(Map<String, String> p) {
        promotion(number(p, "promoId"));
        int bucketId = number(p, "bucketId");
        Drum drum = drums.get(bucketId);
        String last = drum == null || drum.history.isEmpty() ? "" : FORMAT.format(drum.history.get(drum.history.size() - 1).time());
        int[] now = checkedIn(bucketId);
        return el("LastPopulated", last) + el("NumberOfPlayers", now[0]) + el("NumberOfEntries", now[1]);
    }

    // ---------------------------------------------------------------- JSON

    private Reply json(String method, String body) {
        try {
            Map<String, String> in = parseJson(body);
            if (failing.contains(method)) throw new Fail(method + " is failing");
            Object d = switch (method) {
                case "GetClientConfig" -> clientConfig();
                case "GetCurrentPromotionListArray" -> promotionList();
                case "GetPromotionDrawingInfoAsArray" -> drawingsOf(promotion(number(in, "PromotionID"))).stream().map(this::drawingJson).toList();
                case "ResetDrawing" -> resetDrawing(number(in, "DrawingID"));
                case "SetJackpotNoWinnerValidated" -> jackpotNoWinner(in);
                default -> throw new Fail("unknown method '" + method + "'");
            };
            return new Reply(200, JSON_TYPE, "{\"d\":" + toJson(d) + "}", "JSON " + method);
        } catch (RuntimeException e) {
            return new Reply(500, JSON_TYPE, "{\"Message\":" + toJson(String.valueOf(e.getMessage())) + "}", "JSON " + method + " (" + e.getMessage() + ")");
        }
    }

    private static final Pattern PAIR = Pattern.compile("\\s*\"([^\"]*)\"\\s*:\\s*(\"[^\"]*\"|[^,\\s\"]+)\\s*(,|$)");

    /** A flat JSON object of numbers, strings, booleans; an empty body is an empty object. */
    private static Map<String, String> parseJson(String body) {
        Map<String, String> map = new HashMap<>();
        String s = body.strip();
        if (s.isEmpty()) return map;
        if (!s.startsWith("{") || !s.endsWith("}")) throw new Fail("malformed JSON body");
        String inner = s.substring(1, s.length() - 1).strip();
        Matcher m = PAIR.matcher(inner);
        for (int pos = 0; pos < inner.length(); pos = m.end()) {
            m.region(pos, inner.length());
            if (!m.lookingAt()) throw new Fail("malformed JSON body");
            map.put(m.group(1), m.group(2).replace("\"", ""));
        }
        return map;
    }

    private static String toJson(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof LocalDateTime t) return toJson(FORMAT.format(t));
        if (o instanceof LocalDate d) return toJson(FORMAT.format(d.atStartOfDay()));
        if (o instanceof List<?> list) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            for (Object x : list) j.add(toJson(x));
            return j.toString();
        }
        if (o instanceof Map<?, ?> map) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            map.forEach((k, v) -> j.add(toJson(k) + ":" + toJson(v)));
            return j.toString();
        }
        StringBuilder b = new StringBuilder("\"");
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    /** An ordered JSON object from key, value, key, value, ... */
    private static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private Map<String, Object> clientConfig() {
        return object("currentVersionName", config.versionName, "currentVersionCode", config.versionCode,
                "forceUpdate", config.forceUpdate, "internalNetworkName", config.internalNetworkName);
    }

    private List<Map<String, Object>> promotionList() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Promotion p : promotions) {
            List<Drawing> list = drawingsOf(p);
            Drawing next = null, last = null;
            int done = 0;
            for (Drawing d : list) {
                if (d.completed) { done++; last = d; } else if (next == null) next = d;
            }
            out.add(object("PromotionID", p.id, "PromotionName", p.name, "GraphicLink", p.graphicLink,
                    "CompletedDraws", done, "OpenDraws", list.size() - done,
                    // With none open it names the last draw's time, so the list can say none are left.
                    "NextPendingDrawText", next == null ? (last == null ? null : last.time) : next.time,
                    "LastFinishedDrawText", last == null ? null : last.time,
                    "NextDrawPrize", next == null ? null : next.prize));
        }
        return out;
    }

    private Map<String, Object> drawingJson(Drawing d) {
        Promotion p = promotion(d.promotionId);
        int[] in = checkedIn(d.bucketId);
        boolean won = d.winnerId != 0;
        return object("DrawingID", d.id, "PromotionID", d.promotionId, "PromotionName", p.name,
                "PromotionStartDate", p.startDate, "PromotionEndDate", p.endDate, "BucketID", d.bucketId,
                "DrawingDateTime", d.time, "DrawingCheckInStart", d.checkInStart, "DrawingCheckInEnd", d.checkInEnd,
                "PrizeName", d.prize, "CountPlayersInDraw", in[0], "CountEntriesInDraw", in[1],
                "WinnerID", d.winnerId, "WinnerName", won && d.winnerName != null ? d.winnerName : "",
                "WinnerDOB", won ? d.winnerDob : null, "WinnerDrawnAtDateTime", won ? d.winnerDrawnAt : null,
                "TicketNumber", won ? d.ticketNumber : 0,
                "AfterCountdown", d.afterCountdown != null && d.afterCountdown.matches("\\d+:\\d\\d") ? d.afterCountdown : "00:00",
                "MustBePresent", d.mustBePresent, "WinnerValidatedFlag", d.winnerValidated, "IsCurrent", d.current,
                "DrawingCompleted", d.completed,
                "PlayerAccountNum", won && d.playerAccountNum != null ? d.playerAccountNum : "",
                "CMSPlayerID", won && d.cmsPlayerId != null ? d.cmsPlayerId : "",
                "IsJackpotter", d.jackpotter, "IsLimitJackpot", d.limitJackpot,
                "JackpotNoWinnerValidated", d.jackpotNoWinnerValidated);
    }

    /** A completed drawing loses winner and completion and becomes its promotion's current drawing. */
    private Map<String, Object> resetDrawing(int drawingId) {
        Drawing d = drawings.stream().filter(x -> x.id == drawingId).findFirst().orElse(null);
        Promotion p = d == null ? null : promotion(d.promotionId);
        boolean ok = d != null && d.completed;
        if (ok) {
            for (Drawing x : drawings) if (x.promotionId == d.promotionId) x.current = false;
            d.clearWinner();
            d.disqualified.clear();
            d.completed = false;
            d.current = true;
        }
        return object("PromotionID", p == null ? null : p.id, "PromotionName", p == null ? null : p.name,
                "ResetDrawingDateTime", d == null ? null : d.time, "ResetDrawingID", drawingId,
                "DrawingResetSuccessful", ok ? 1 : 0);
    }

    private Map<String, Object> jackpotNoWinner(Map<String, String> in) {
        Drawing d = drawing(number(in, "DrawingID"), promotion(number(in, "PromotionID")));
        d.jackpotNoWinnerValidated = !in.containsKey("validatedFlag") || number(in, "validatedFlag") != 0;
        return object("DrawingID", d.id, "JackpotNoWinnerValidated", d.jackpotNoWinnerValidated);
    }
}
