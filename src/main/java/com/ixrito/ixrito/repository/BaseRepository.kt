/*
 * Builds the map of values that API calls take: the UUID from DataManager and a key that
 * DataManager generates from the request path. Each call returns a new map, so callers never share
 * one.
 */
package com.ixrito.ixrito.repository

import com.ixrito.ixrito.KEY
import com.ixrito.ixrito.UUID
import com.ixrito.ixrito.data.managers.DataManager

import java.util.HashMap

abstract class BaseRepository
{
    internal fun getMap(path: String, dataManager: DataManager): HashMap<String, String>
    {
        val map = HashMap<String, String>()

        map.put(UUID, dataManager.getUUID())
        map.put(KEY, dataManager.getGenApiKey(path))

        return map
    }

    // The key here is generated from the body as well as the path, so the map is tied to that
    // exact path and body pair.
    internal fun getMapWithBody(path: String, body: String, dataManager: DataManager): HashMap<String, String>
    {
        val map = HashMap<String, String>()
        val key = dataManager.getGenApiKeyWithBody(path, body)

        map.put(UUID, dataManager.getUUID())
        map.put(KEY, key)

        return map
    }
}
