/*
 * Renders a hold'em table onto a Surface and drives the local player's turn from the game's
 * current TableState. The constructor captures the game from the facade. The public assets,
 * baseSize and inputController fields must be set before createView, which builds the seats and
 * layout and registers this object as the surface's draw callback. Each updateGameState rebuilds
 * the seat views, board row and turn tracking, and may open a credit panel, expand the action
 * buttons or submit an action automatically. A static Ticker shared by all instances calls onTick
 * every 100 ms to run the turn countdown, and draw paints everything back to front.
 */
package com.evnovo.hc.view.table;

import com.evnovo.client.core.RoomInfo2;
import com.evnovo.client.core.Seat;
import com.evnovo.gc.input.InputController;
import com.evnovo.hc.controller.TableFacade;
import com.evnovo.hc.deal.GameConstants;
import com.evnovo.hc.deal.SessionManager;
import com.evnovo.hc.deal.Ticker;
import com.evnovo.hc.game.HoldemRoom;
import com.evnovo.shared.game.data.NamedTimes;
import com.evnovo.shared.game.data.TableState;
import com.evnovo.view.Surface;
import com.evnovo.view.graphics.Sprite;
import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Transform;
import com.evnovo.view.graphics.Point;
import com.evnovo.view.graphics.Rect;

public class TableView2 implements Ticker.TickListener, Surface.Callback
{
    public TableAssets       assets;
    /**
     * One view per client seat, indexed by seat number; the whole array is replaced by every
     * createSeats call.
     */
    public TableView[]    seats;
    float     viewWidth;
    float     viewHeight;

    public Surface          view;
    CardRow phaseView;
    public KeypadPanel      betPanel;
    PointLayout    seatLayout;
    public float   baseSize;
    /**
     * Static, so all instances share it; updateGameState creates it only when it is null or
     * stopped, then points its callback at the current instance.
     */
    private static Ticker ticker;

    /**
     * Counts turn timeouts on the local player's turn; onTick only increments it and acts when it
     * reaches exactly 2.
     */
    public int              autoFoldCount = 0;
    public HoldemRoom holdem_game;

    public TableFacade              controller;

    /**
     * Per-seat last action and amount, refreshed from the game state in updateGameState and read
     * by refreshSeatNames.
     */
    private ActionTracker   seatStates = new ActionTracker();

    public ControlPanel     buttons;

    public Sprite[]     cardImages;
    public Sprite      cardBackImage;
    public Sprite         chipIcon;
    public Sprite          highlightIcon;
    public Sprite          dealerImage;

    public final static int SEAT_NONE = 0;

    public int              state = SEAT_NONE;
    /**
     * The seat whose turn it was at the previous updateGameState, or -1 before the first;
     * comparing against it detects a turn change.
     */
    private int             lastTurnSeat = -1;
    private HighlightThread highlightThread;

    public CreditPanel      creditPanel;
    public float        fontSize;
    public float        lineHeight;
    float        rowHeight;
    float       potHeight;
    Rect            tableBounds;
    Rect            viewBounds;
    float       cardWidth;

    public InputController   inputController;

    /**
     * True only while draw is running.
     */
    public boolean          drawing;

    int borderColor = -15566335;
    int highlightColor = -256;

    /**
     * Taken from the surface in createView; drawSeatCards resets and translates it for every card
     * it draws.
     */
    Transform            canvasMatrix;
    Transform        canvasMatrixCopy;

    /**
     * Length of one turn; with the 100 ms ticker this is 150 ticks, and the per-second work in
     * onTick runs 15 times.
     */
    public final static int      TURN_TIME_MS = 15000;
    private long remainingTurnMs = TURN_TIME_MS;

    /**
     * Only stores references and sizes the action tracker from the game; no seat or layout exists
     * until createView runs.
     */
    public TableView2 (TableFacade controller, int level)
    {
        this.controller = controller;

        this.holdem_game = controller.getGame ();

        buttons = new ControlPanel (this);

        if (level < 0)
        {
            level = 0;
        }

        seatStates.initStatuses (holdem_game);

        System.out.println ("new ptv");
    }

    /**
     * Order matters: createSeats reads assets and baseSize, the layout needs the seat count and
     * viewport, and layoutTable needs both the layout and the seat views. The seatId passed here
     * is the layout's initial selection, and updateGameState may select a different seat later.
     */
    public void createView (Surface view, int seatId, float viewWidth, float viewHeight)
    {
        this.createSeats ();

        System.out.println ("ptv, create_view, seat: " + seatId);
        System.out.println ("ptv, create_view, width: " + viewWidth);
        System.out.println ("ptv, create_view, height: " + viewHeight);

        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.view = view;
        this.view.setCallback (this);

        canvasMatrix = view.newTransform ();

        // The layout holds one point per client seat. select picks its reference seat before
        // layoutTable scales the points.
        this.seatLayout = PointLayout.create (this.holdem_game.getPlayer ().getSeats ().length, viewWidth, viewHeight);
        this.seatLayout.select (seatId);

        layoutTable ((int) viewWidth, (int) viewHeight);

        float cardWidth = viewWidth * 0.2f * 1.2f;

        canvasMatrixCopy = view.newTransform ();
    }

    /**
     * computeSizes must run first because computeCenterBounds reads the viewBounds and rowHeight
     * it sets. The layout points are scaled before the seats are placed on them, and the labels
     * and hands are filled only after the views exist.
     */
    private void layoutTable (int viewWidth, int viewHeight)
    {
        computeSizes (viewWidth, viewHeight);

        tableBounds = computeCenterBounds ();

        this.seatLayout.scalePoints ();

        layoutSeats ();

        fillSeats ();

        buttons.layout ();
    }

    /**
     * Each layout slot i maps to a seat index through valueAt, and the seat view is centred on the
     * slot's point. For example, a point at (400, 300) and a 120 x 43.2 seat give a top-left
     * corner of (340, 278.4).
     */
    private void layoutSeats ()
    {
        for (int i = 0; i < this.seatLayout.count (); ++i)
        {
            int position = seatLayout.valueAt (i);

            TableView seatView = seats[position];

            Point seatPoint = seatLayout.pointAt (i);

            seatView.layout (seatPoint.x - seatView.width * 0.5f,
                    seatPoint.y - seatView.height * 0.5f);
        }
    }

    /**
     * Joins the game's current room, looked up by name, at the given seat through the controller.
     */
    public void joinSeat (TableView2 ptv, int seat)
    {
        String roomName = this.holdem_game.getPlayer ().getRoomInfo ().name;

        this.controller.joinRoom (roomName, seat);
    }

    /**
     * Every seat gets the same image and size: width 2 x baseSize and height 36% of that, so a
     * baseSize of 60 gives 120 x 43.2. Each seat also copies the card count and revealed flag from
     * assets. Because the array is replaced, labels, hands and avatars on the old views are gone
     * until fillSeats runs again.
     */
    private void createSeats ()
    {
        seats = new TableView[this.holdem_game.getPlayer ().getSeats ().length];

        float seatWidth = baseSize * 2;
        float seatHeight = seatWidth * 0.36f;

        Seat[] players = this.holdem_game.getPlayer ().getSeats ();
        for (int i = 0; i < players.length; ++i)
        {
            seats[i] = new TableView (this,
                    this.assets.openSeatImage,
                    seatWidth,
                    seatHeight);
            seats[i].board.cardCount = assets.cardCount;
            seats[i].seatBar.revealed = assets.revealedCards;
        }
    }

    /**
     * For every non-null client seat, sets the name label and a credit label, requests the avatar,
     * and builds a hand view. The credit is the seat's times entry, or 0 when there is no game
     * state yet.
     */
    private void fillSeats ()
    {
        TableState gs = this.holdem_game.game_play.state;
        int start = this.holdem_game.getPlayer ().getSeats ().length;

        float textSize = baseSize * 2 * 0.4f;


        Seat[] players = this.holdem_game.getPlayer ().getSeats ();
        for (int i = 0; i < players.length; ++i)
        {
            int playerId = i;
            Seat player = players[i];

            if (players[i] == null)
            {
                continue;
            }

            String status = "EMPTY SEAT";
            String name = new String (player.getId ());

            // A name matching the room's player name gets " (H)" appended.
            if (name.equals (this.holdem_game.getPlayer ().getRoomInfo ().owner))
            {
                name = name + " (H)";
            }

            double credit = 0;
            if (this.holdem_game.game_play.state != null)
            {
                credit = this.holdem_game.game_play.state.times[playerId];
            }

            System.out.println ("PTV, set players, credit: " + credit);

            status = String.valueOf (credit);

            seats[playerId].setLabels (name, status);

            // Issues a new asynchronous avatar request on every fill, so inputController must
            // already be set.
            loadAvatar (seats[playerId], player.getId ());

            CardSelection hole = null;

            if (gs != null)
            {
                // Hole cards are stored two per seat at the start of payload; seat 3, for example,
                // reads payload[6] and payload[7].
                int c0 = gs.payload[playerId * 2];
                int c1 = gs.payload[playerId * 2 + 1];

                int[] cards =
                {
                        c0, c1
                };

                String suit = "Sym";
                hole = new CardSelection (cards, i, false, suit);
            }

            // With no game state the hand is built from a null selection.
            seats[i].hand = new HandView (hole, this);
        }
    }

    public void refreshView ()
    {
        this.view.invalidate ();
    }

    /**
     * Makes every existing hand's card group visible; seats that have no hand are skipped.
     */
    private void revealAllHands ()
    {
        for (int i = 0; i < seats.length; ++i)
        {
            if (seats[i].hand != null)
            {
                seats[i].hand.seat.active = true;
            }
        }
    }

    /**
     * Synchronized with draw so a frame never sees the seat array half rebuilt. Does nothing
     * unless the current room type is 3 (a table), or before createView has made the layout.
     */
    public synchronized void updateGameState ()
    {
        int phase = this.holdem_game.getPlayer ().getRoomInfo ().type;
        if (!(phase == 3))
        {
            return;
        }

        TableState gs = this.holdem_game.game_play.state;

        System.out.println ("ptv, update_game_state, game_state " + gs);

        Seat[] players = this.holdem_game.getPlayer ().getSeats ();
        // These debug lines index seats 0 and 1, so the client must have at least two seats.
        System.out.println ("ptv, update_game_state, players[0] " + players[0]);
        System.out.println ("ptv, update_game_state, players[1] " + players[1]);

        if (this.seatLayout == null)
        {
            return;
        }

        // A spectator with a negative seat gets the layout anchored on seat 0.
        int mySeat = this.holdem_game.getMySeat ();
        if (mySeat < 0)
        {
            this.seatLayout.select (0);
        }
        else
        {
            this.seatLayout.select (mySeat);
        }

        // Any open bet panel is deactivated on every state update.
        if (this.betPanel != null)
        {
            this.betPanel.setActive (false);
        }

        if (mySeat != -1)
        {
            RoomInfo2 roomLimits = this.holdem_game.getPlayer ().getRoomInfo ();

            // The entry limits come from the room limits, and the player's start and end values
            // serve as the credit and dpt checked below.
            int minEntry = this.holdem_game.getMinEntry (roomLimits);
            int maxEntry = this.holdem_game.getMaxEntry (roomLimits);
            NamedTimes playerInfo = this.holdem_game.getPlayerInfo (this.holdem_game.getPlayer ().getPlayerId ());
            long credit = playerInfo.start;
            long dpt = playerInfo.end;

            System.out.println ("ptv, update_game_state, holdem_game.getParticipantId() " + this.holdem_game.getPlayer ().getPlayerId ());
            System.out.println ("ptv, update_game_state, min_entry " + minEntry);
            System.out.println ("ptv, update_game_state, max_entry " + maxEntry);
            System.out.println ("ptv, update_game_state, credit " + credit);
            System.out.println ("ptv, update_game_state, dpt " + dpt);

            long gsCredit = 0;

            if (gs != null)
            {
                gsCredit = gs.times[mySeat];
                long bidding = gs.offsets[mySeat];

                System.out.println ("ptv, update_game_state, gs_credit " + gsCredit);
                System.out.println ("ptv, update_game_state, gs_bidding " + bidding);
            }

            boolean zeroCred = false;
            if (gs == null && dpt == 0)
            {
                zeroCred = true;
            }

            boolean dropDpt = false;

            // At state 5 with no table credit and zero dpt, a new credit panel opens with its
            // slider from minEntry to the smaller of maxEntry and credit. For example, minEntry
            // 100, maxEntry 2000 and credit 500 give a range of 100 to 500.
            // zeroCred (no hand yet, no table credit) opens it too, for the first buy-in.
            if (gs != null && gsCredit == 0 && dpt == 0 && gs.state == 5 || zeroCred)
            {
                createCreditPanel ();
                creditPanel.setVisible (true);

                long maxBet = minEntry;
                if (maxEntry < credit)
                {
                    maxBet = maxEntry;
                }
                else
                {
                    maxBet = credit;
                }

                creditPanel.updateSlider (minEntry, maxBet);
            }

            // Table credit and a pending dpt both nonzero means the game's pending credit is
            // reset.
            if (gs != null
                    && gsCredit != 0
                    && dpt != 0)
            {
                System.out.println ("ptv, update_game_state, send_zero_dpt ");

                this.holdem_game.resetPendingCredit ();
            }
        }

        // The views are fully rebuilt on every update. The action statuses are updated afterwards
        // because refreshSeatNames, below, reads them.
        createSeats ();
        layoutSeats ();
        fillSeats ();

        this.buttons.layout ();

        this.seatStates.updateStatuses (gs, this.holdem_game);

        if (gs != null)
        {
            refreshSeatNames ();

            int bidTurn = this.holdem_game.game_play.findTurnPlayer (gs);

            System.out.println ("ptv, update_game_state, BID TURN " + bidTurn);

            // The five board cards follow the hole cards in payload; with 9 seats they are
            // payload[18] through payload[22].
            int i = this.holdem_game.getPlayer ().getSeats ().length * 2;
            int[] cards =
            {
                    gs.payload[i],
                    gs.payload[i + 1],
                    gs.payload[i + 2],
                    gs.payload[i + 3],
                    gs.payload[i + 4]
            };

            boolean advance = false;

            System.out.println ("ptv, set flop phase: " + gs.state);
            System.out.println ("ptv, set flop holdem_game.game_play.game_state.phase: " + this.holdem_game.game_play.state.state);

            // An advance is a state value that differs from the previous row's card count. The
            // first update, with no row yet, never counts as an advance.
            if (this.phaseView != null)
            {
                if (gs.state != this.phaseView.getCount ())
                {
                    advance = true;
                }

                if (gs.state != this.phaseView.getCount ())
                {
                    this.controller.playSound (4);
                }
            }

            // A new board row is built on every update and its count set to the state value.
            this.phaseView = new CardRow (this);
            this.phaseView.cardIndices = cards;

            this.phaseView.setCount (gs.state);

            if (ticker == null || !ticker.isRunning ())
            {
                ticker = new Ticker (100, this);
                ticker.startTimer ();
            }

            ticker.setCallback (this);

            // The countdown restarts when the turn moves to another seat or the state advances;
            // otherwise it keeps running across updates.
            if (this.lastTurnSeat == -1 || this.lastTurnSeat != bidTurn)
            {
                remainingTurnMs = TURN_TIME_MS;
                System.out.println ("ptv, update, change turn");
            }

            if (advance)
            {
                remainingTurnMs = TURN_TIME_MS;
                System.out.println ("ptv, update, new phase");
            }

            // Local player's turn. playSound(5) fires only on the first update of this turn,
            // because lastTurnSeat is updated only after this block.
            if (bidTurn != -1
                    && bidTurn == mySeat)
            {
                System.out.println ("ptv, MY TURN");
                if (this.lastTurnSeat != bidTurn)
                {
                    this.controller.playSound (5);
                }

                long callAmount = this.holdem_game.game_play.getCallAmount ();

                boolean othersCanBet = false;
                // Looks for any other seat whose extra entry is not 1 and whose times entry is
                // nonzero.
                for (int k = 0; k < gs.extra.length; ++k)
                {
                    if (k != mySeat)
                    {
                        if (gs.extra[k] != GameConstants.ACTION_FOLD &&
                                gs.times[k] != 0)
                        {
                            othersCanBet = true;
                            break;
                        }
                    }
                }

                System.out.println ("ptv, ccccc: " + othersCanBet);
                System.out.println ("ptv, check: " + callAmount);

                this.buttons.setExpanded (false);

                // The buttons expand only when the player has table credit and either such a seat
                // exists or there is a call amount. Otherwise the thread waits 200 ms and submits
                // action code 2 with amount 0, which the log calls an automatic check. That wait
                // holds this object's lock, so draw blocks meanwhile.
                if (gs.times[mySeat] != 0 && (othersCanBet || callAmount != 0))
                {
                    buttons.setExpanded (true);
                }
                else
                {
                    sleepBriefly ();
                    System.out.println ("auto check");
                    this.holdem_game.game_play.placeBid (GameConstants.ACTION_CHECK, 0);
                }
                if (gs.offsets == null)
                {
                    this.controller.playSound (3);

                    controller.showLobby ();
                }

            }

            // Recorded after the turn checks so they compare against the previous turn.
            lastTurnSeat = bidTurn;

            // The local player's own hand is always visible.
            if (mySeat != -1)
            {
                seats[mySeat].hand.seat.active = true;
            }

            if (gs != null)
            {
                // At state 5, when countFolded plus one differs from the number of names, every
                // hand is revealed. For example, 6 names and 2 folded gives 3, which is not 6, so
                // the hands are shown.
                if (gs.state == 5 && this.holdem_game.game_play.countFolded (gs) + 1 != gs.names.length)
                {
                    revealAllHands ();
                }
            }

            System.out.println ("zzzzzzzzzzPTV, update_game_state, on_turn "
                    + lastTurnSeat);
            System.out.println ("zzzzzzzzzzPTV, update_game_state, bid_turn "
                    + bidTurn);

            this.view.invalidate ();
            return;
        }

        this.view.invalidate ();
    }

    /**
     * Blocks the calling thread for 200 ms; an interruption is printed and the method returns.
     */
    private void sleepBriefly ()
    {
        try
        {
            Thread.sleep (200);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace ();
        }
    }

    /**
     * Builds a new panel centred in the view each call. An 800-wide view with a 300-wide panel
     * puts x at 250.
     */
    private void createCreditPanel ()
    {
        float w = assets.panelWidth;
        float h = assets.panelHeight;

        float x = (viewWidth - w) * 0.5f;
        float y = (viewHeight - h) * 0.5f;

        this.creditPanel = new CreditPanel (this, x, y, w, h);
    }

    private void layoutPotArea ()
    {
        float potTop = viewWidth * 0.5f;
        float centerY = viewHeight * 0.88f;
        float w = viewWidth * 0.45f * 0.15f;
    }

    /**
     * Collapses the buttons first, then shows a freshly built keypad panel. It needs a game state
     * and a seated local player.
     */
    public void showBetPanel ()
    {
        buttons.setExpanded (false);
        createBetPanel ();
        betPanel.setActive (true);
    }

    /**
     * Presets the bet amount and keys from the call amount, gs.winnings and the player's table credit. If
     * the call exceeds the credit, the preset is the whole credit and the third key is hidden.
     */
    private void createBetPanel ()
    {
        float w = assets.panelWidth;
        float h = assets.panelHeight;

        float x = (viewWidth - w) * 0.5f;
        float y = (viewHeight - h) * 0.5f;

        betPanel = new KeypadPanel (this,
                x,
                y,
                w,
                h);
        int mySeat = holdem_game.getMySeat ();

        TableState gs = holdem_game.game_play.state;

        long check = holdem_game.game_play.getCallAmount ();
        long r = gs.winnings;
        long bet;

        if (check > gs.times[mySeat])
        {
            bet = gs.times[mySeat];

            betPanel.secondKey.icon = assets.buttonImages[9];
            betPanel.thirdKey.setVisible (false);
        }
        else
        {
            // A nonzero call less than half of gs.winnings presets a plain call. For example, a call of
            // 50 with gs.winnings 200 presets 50 and hides the third key. Otherwise the preset is the
            // call plus gs.winnings, capped at the credit: a call of 0 with gs.winnings 20 presets 20, and a
            // call of 150 with gs.winnings 200 presets 350.
            if (check > 0 && check * 2 < gs.winnings)
            {
                bet = check;
                betPanel.thirdKey.setVisible (false);
            }
            else
            {
                bet = check + gs.winnings;

                if (bet > gs.times[mySeat])
                {
                    bet = gs.times[mySeat];
                }
            }

            // Any nonzero call is also shown on the second key with its amount.
            if (check > 0)
            {
                betPanel.secondKey.icon = assets.buttonImages[10];
                betPanel.secondKey.text = String.valueOf (check);
                betPanel.secondKey.textColor = -3097315;
            }
        }

        System.out.println ("holdem_game.game_play.game_state.bb " + gs.stake);
        System.out.println ("mr " + gs.winnings);
        System.out.println ("check " + check);
        System.out.println ("bet " + bet);

        // The slider runs from 0 to the whole table credit and starts at the preset.
        betPanel.input.text = String.valueOf (bet);
        betPanel.slider.maxValue = gs.times[mySeat];
        betPanel.slider.setValue (bet);
    }

    /**
     * Returns a square with sides of rowHeight centred in viewBounds. For an 800 x 480 view with
     * rowHeight 240 this is (280, 120, 520, 360).
     */
    private Rect computeCenterBounds ()
    {
        float w = rowHeight;
        float h = rowHeight;

        float spaceX = (viewBounds.width () - w) * 0.5f;
        float spaceY = (viewBounds.height () - h) * 0.5f;
        float x = viewBounds.left + spaceX;
        float y = viewBounds.top + spaceY;

        return new Rect (x, y, x + w, y + h);
    }

    /**
     * Derives every size from the width alone. At 800 wide, rowHeight is 240, fontSize is 560 /
     * 11.6 ≈ 48.3 and lineHeight ≈ 72.4.
     */
    private void computeSizes (int viewWidth, int viewHeight)
    {
        viewBounds = new Rect (0, 0, viewWidth, viewHeight);

        float w = viewBounds.width ();
        float h = viewBounds.height ();

        float rowWidth = w * 0.30f;
        float nameWidth = (w - rowWidth) / 11.6f;

        System.out.println ("wwwwwwwwww: " + nameWidth);

        float textHeight = nameWidth;
        float statusHeight = nameWidth * 1.5f;

        this.fontSize = textHeight;
        this.lineHeight = statusHeight;
        this.rowHeight = rowWidth;

    }

    /**
     * Sides 0 to 3 place the point below, left of, above and right of the table bounds, each
     * midway into the gap between the table and the view edge. The horizontal result goes in
     * info.y and the vertical one in info.width, which is how drawSeatCards reads them back.
     */
    private void positionSeat (SeatInfo info, int side)
    {
        Point seatPoint = new Point ();

        float halfW = viewBounds.width () * 0.5f;
        float halfH = viewBounds.height () * 0.5f;

        float cardSize = cardWidth;

        float railRow = fontSize + fontSize * 0.4f * 12;

        float textCenterX = (viewBounds.width () - railRow) * 0.5f;

        float textGap0 = (tableBounds.left - viewBounds.left) * 0.5f;
        float textX0 = viewBounds.left + textGap0 - cardSize * 0.5f;

        float textGap1 = (viewBounds.right - tableBounds.right) * 0.5f;
        float textX1 = tableBounds.right + textGap1 - cardSize * 0.5f;

        float textGap2 = (viewBounds.top - tableBounds.top) * 0.5f;
        float textY0 = tableBounds.top + textGap2 - lineHeight * 0.5f;

        float textGap3 = (viewBounds.bottom - tableBounds.bottom) * 0.5f;
        float textY1 = tableBounds.bottom + textGap3 - lineHeight * 0.5f;

        if (side == 0)
        {
            seatPoint.x = viewBounds.left + halfW - cardSize * 0.5f;
            seatPoint.y = textY1;
        }

        if (side == 1)
        {
            textCenterX = viewBounds.left;

            seatPoint.x = textX0;
            seatPoint.y = viewBounds.top + halfH - lineHeight * 0.5f;
        }

        if (side == 2)
        {
            seatPoint.x = viewBounds.left + halfW - cardSize * 0.5f;
            seatPoint.y = textY0;
        }

        if (side == 3)
        {
            textCenterX = tableBounds.right;

            seatPoint.x = textX1;

            seatPoint.y = viewBounds.top + halfH - lineHeight * 0.5f;
            ;
        }

        info.y = seatPoint.x;
        info.width = seatPoint.y;

        info.x = textCenterX;

    }

    /**
     * Marks every seat empty, then fills in the seats that have a name in the game state. This
     * needs gs.names to be at least as long as the seat array.
     */
    private void refreshSeatNames ()
    {
        TableState gs = this.holdem_game.game_play.state;
        if (gs == null)
        {
            return;
        }

        String[] names = gs.names;
        for (int i = 0; i < seats.length; ++i)
        {
            int playerId = i;
            String playerName = names[playerId];

            seats[i].visible = false;

            if (playerName != null)
            {
                seats[i].visible = true;

                String name = new String (playerName);

                if (name.equals (this.holdem_game.getPlayer ().getRoomInfo ().owner))
                {
                    name = name + " (H)";
                }

                long credit = 0;
                if (this.holdem_game.game_play.state != null)
                {
                    credit = this.holdem_game.game_play.state.times[playerId];

                    int action = seatStates.statuses[playerId].status;
                    // Action code 0 leaves the seat's action text unset; other codes use the
                    // tracker's name table.
                    if (action != ActionTracker.ActionStatus.NONE)
                    {
                        String actionText = ActionTracker.ActionStatus.LABELS[action];

                        // action 3 also shows its amount
                        if (action == ActionTracker.ActionStatus.RAISE)
                        {
                            actionText = actionText + " " + seatStates.statuses[playerId].amount;
                        }

                        seats[playerId].setActionText (actionText);
                    }
                }

                seats[playerId].setLabels (name, String.valueOf (credit));
            }
        }
    }

    private void drawBackdrop (Canvas canvas)
    {
    }

    /**
     * Each layout point index is treated as a seat index. A seat with a positive bid gets the
     * amount written at its slot and the dealer image just left of it, centred vertically. This
     * relies on offsets having an entry for every layout point.
     */
    private void drawBets (Canvas canvas)
    {
        TableState gs = this.holdem_game.game_play.state;
        if (gs == null)
        {
            return;
        }

        Point[] seatOffsets = this.seatLayout.getPoints ();
        for (int j = 0; j < seatOffsets.length; j++)
        {
            if (gs.offsets[j] > 0)
            {
                // indexOf maps the seat index back to its slot in the layout.
                int position = this.seatLayout.indexOf (j);
                Point offset = seatOffsets[position];

                String bet = String.valueOf (gs.offsets[j]);
                canvas.drawText (bet, offset.x, offset.y + canvas.getTextHeight () * 0.2f);

                float x = offset.x - chipIcon.getWidth ();

                float y = offset.y - chipIcon.getHeight () * 0.5f;

                canvas.drawSprite (chipIcon, x, y);
            }
        }
    }

    /**
     * The result arrives later through the callback and is applied to the captured seat view. A
     * null bitmap is ignored; otherwise the surface is invalidated to show it.
     */
    private void loadAvatar (final TableView seat, final String key)
    {
        final InputController.Callback cb = new InputController.Callback ()
        {
            @Override
            public void onResult (Sprite response)
            {
                if (response != null)
                {
                    seat.setAvatar (response);

                    refreshView ();
                }
            }
        };

        this.inputController.requestInput (key, cb);
    }

    /**
     * The drawing order sets the stacking: buttons, bets, seats with their markers, board row, pot
     * text, then the credit and bet panels on top.
     */
    @Override
    public synchronized void draw (Canvas canvas)
    {
        canvas.setColor (-1);

        this.drawing = true;

        canvas.setColor (-1);

        canvas.setStrokeWidth (viewWidth * 0.015f);

        drawBackdrop (canvas);

        this.buttons.draw (canvas, this.holdem_game.isMyTurn ());

        drawBets (canvas);

        if (this.seats != null)
        {
            for (int i = 0; i < this.seats.length; ++i)
            {
                if (this.seats[i] != null)
                {
                    // Hidden on every frame and shown again only while that seat's named session
                    // reports time remaining.
                    seats[i].statusLabel.setVisible (false);

                    if (seats[i].board != null && this.holdem_game.game_play.state != null)
                    {
                        String name = this.holdem_game.game_play.state.names[i];

                        SessionManager.Session session = this.holdem_game.manager.sessions.get (name);
                        if (session != null)
                        {
                            long remainingBreak = session.remaining;

                            if (remainingBreak > 0)
                            {
                                seats[i].statusLabel.text = "disconnected " + remainingBreak;
                                seats[i].statusLabel.setVisible (true);
                            }
                        }
                    }

                    this.seats[i].draw (canvas);

                    drawDealerIcon (canvas, i);
                }
            }
        }

        // The board row and pot label share an anchor at 35% of the width, vertically centred less
        // half a line height; the pot text sits 2% higher.
        float potX = viewWidth * 0.35f;
        float potY = (viewHeight - lineHeight) * 0.5f;

        if (this.phaseView != null)
        {
            this.phaseView.draw (canvas, potX, potY);
        }

        TableState gs = this.holdem_game.game_play.state;

        if (gs != null)
        {
            canvas.drawText ("POT: " + this.holdem_game.game_play.totalBidding (gs), potX, potY - potY * 0.02f);
        }

        if (this.creditPanel != null && this.creditPanel.isVisible ())
        {
            this.creditPanel.draw (canvas);
        }

        if (this.betPanel != null && this.betPanel.isActive ())
        {
            this.betPanel.draw (canvas);
        }

        this.drawing = false;
    }

    /**
     * Draws the chip icon only next to the seat whose index equals the game state's kind value,
     * beside the seat's top edge.
     */
    private void drawDealerIcon (Canvas canvas, int index)
    {
        if (this.seats[index] == null || this.holdem_game.game_play.state == null)
        {
            return;
        }

        if (this.holdem_game.game_play.state.kind != index)
        {
            return;
        }

        float x = seats[index].bounds.right;
        float y = seats[index].bounds.top;

        if (seats[index].bounds.left > viewWidth * 0.5f)
        {
            // right seat
            x = seats[index].bounds.left - dealerImage.getWidth ();
        }

        canvas.drawSprite (dealerImage, x, y);
    }

    /**
     * Lays the cards out in a row stepping 40% of the icon width, so a 50-pixel icon gives a
     * 20-pixel step; the selected card is raised by that same step. Active seats draw cardImages
     * by card index and others draw cardBackImage. Each drawn card's transformed bounds are recorded
     * in info.cardBounds.
     */
    private void drawSeatCards (Canvas canvas, SeatInfo info)
    {
        int iconWidth = cardBackImage.getWidth ();
        int iconHeight = cardBackImage.getHeight ();

        float unit = iconWidth * 0.4f;

        float positionX = info.y;
        float positionY = info.width;

        canvasMatrix.translate (positionX, positionY);

        for (int i = 0; i < info.seat.cards.length; ++i)
        {
            int image_index = info.seat.cards[i];
            // An index of -1 is skipped without advancing the row, so the next card takes its
            // place.
            if (image_index == -1)
            {
                continue;
            }

            canvasMatrix.reset ();

            if (info.selectedIndex == i)
            {
                canvasMatrix.translate (positionX, positionY - unit);
            }
            else
            {
                canvasMatrix.translate (positionX, positionY);
            }

            if (info.isActive ())
            {
                canvas.drawSprite (cardImages[image_index], canvasMatrix);

                positionX += unit;
            }
            else
            {

                canvas.drawSprite (cardBackImage, canvasMatrix);

                positionX += unit;
            }

            // the transform updates src in place
            Rect src = new Rect (0, 0, iconWidth, iconHeight);
            Transform.mapRect (src, canvasMatrix);

            info.cardBounds[i] = new Rect (src.left, src.top, src.right, src.bottom);
        }
    }

    /**
     * Runs every 100 ms, and the body below acts only when the remainder is a whole second (15000
     * to 14900 and so on down to 14000). The remainder is reset only by updateGameState.
     */
    @Override
    public void onTick ()
    {
        remainingTurnMs -= 100;

        if (remainingTurnMs % 1000 == 0) // use modulus to run the code every
                                                          // second
        {
            TableState gs = holdem_game.game_play.state;
            if (gs == null)
            {
                return;
            }

            int bidTurn = holdem_game.game_play.findTurnPlayer (gs);
            System.out.println ("bid_turn: " + bidTurn);
            if (bidTurn == -1)
            {
                return;
            }

            int mySeat = holdem_game.getMySeat ();
            boolean my_turn = (bidTurn != -1 && bidTurn == mySeat);
            System.out.println ("my_turn: " + my_turn);

            if (remainingTurnMs == 0)
            {
            }

            // The turn seat's bar shows the remaining fraction; 9000 ms left sets it to 60% of its
            // maximum.
            Slider seatBar = seats[bidTurn].seatBar;
            seatBar.setValue (seatBar.maxValue * ((float) remainingTurnMs / (float) TURN_TIME_MS));

            refreshView ();

            // When the local player's time reaches exactly 0, action code 1 with amount 0 is
            // submitted.
            if (remainingTurnMs == 0 && my_turn)
            {
                autoFoldCount++;
                holdem_game.game_play.placeBid (GameConstants.ACTION_FOLD, 0);

                System.out.println ("auto_fold: " + autoFoldCount);

                if (autoFoldCount == 2)
                {
                    System.out.println ("v_controller.move_to_kibidzers()");

                    // the second auto-fold moves the player to the kibitzers
                    controller.rejoinCurrentRoom ();
                }
            }
        }
    }

}
