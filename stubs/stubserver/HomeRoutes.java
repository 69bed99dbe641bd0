/*
 * Property-server stub (see StubServer): the endpoints of the home screens.
 */
package stubserver;

class HomeRoutes {

    static void register() {
    }
}
