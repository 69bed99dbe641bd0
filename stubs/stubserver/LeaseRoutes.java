/*
 * Property-server stub (see StubServer): the endpoints of the lease screens.
 */
package stubserver;

class LeaseRoutes {

    static void register() {
    }
}
