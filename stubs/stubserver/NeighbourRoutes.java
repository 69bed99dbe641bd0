/*
 * Property-server stub (see StubServer): the endpoints of the neighbours screens.
 */
package stubserver;

class NeighbourRoutes {

    static void register() {
    }
}
