package unnamed;

final class CachedFlag {

    Boolean cached;

    final SettingsDialog2 owner;

    CachedFlag(SettingsDialog2 owner) {
        this.owner = owner;
        cached = null;
    }
}
