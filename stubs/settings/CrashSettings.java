package settings;

// Stand-in for Crashlytics' settings (its settings parsing is package-private there).
public class CrashSettings {
}
