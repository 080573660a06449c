package app.cache;

/** A key of a cached resource (equal keys name the same resource). */
public interface CacheKey {
}
